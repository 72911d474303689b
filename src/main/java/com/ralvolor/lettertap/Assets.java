/*
 * Keeps one shared set of the game's media and lesson content. Construction cuts 26 letter tiles
 * from a strip image and loads every sound effect and looping background track. Other bitmaps and
 * sprite animation data load on first request and are cached by file name; freeImage drops a
 * bitmap from that cache, so the next request reloads it. Background music starts and stops per
 * mode, and feed mode picks one of two tracks at random. Lesson content comes from nine built-in
 * tables that pair English words with Chinese translations by index, and loadLevelData draws ten
 * distinct random pairs from one of them.
 */
package com.ralvolor.lettertap;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.engine.game.framework.Game;
import com.engine.game.framework.Music;
import com.engine.game.framework.Sound;
import com.studio.motionwelder.MSpriteData;
import com.studio.motionwelder.MSpriteLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class Assets {

    public static final int MUSIC_RED = 1;
    public static final int MUSIC_BLUE = 2;
    public static final int MUSIC_GREEN = 0;

    private Sound click, flower_click, flower_click2, flower_click3, letter_click, doubleSound;
    private Music fishBgMusic, fishBgMusic1, flowerBgMusic, waterMusic;

    public static final int MUSIC_GRADE_PERFET=0,MUSIC_GRADE_GOOD=1,MUSIC_GRADE_BAD=2,MUSIC_GRADE_MISS=3,MUSIC_GRADE_DOUBLE=4,MUSIC_GRADE_WRONG=5;

    /**
     * Modes understood by playBgMusic and pauseBgMusic; any other value makes both do nothing.
     */
    public static final int MODE_FEED = 1, MODE_MUSIC = 2;

    /**
     * Created by the first getInstance call and returned by every later one, so the Game passed
     * first is the one all loading goes through.
     */
    private static Assets mInstance;
    private Game game;
    /**
     * Filled only by successful getAnimationData loads, so a failed load is tried again on the
     * next request.
     */
    public HashMap<String, MSpriteData> mAnimationData;// sprite data base on
    // file name
    private HashMap<String, Bitmap> mImages;// images loaded files
    private HashMap<String, Music> mMusics;
    /**
     * Maps each word to its sound, keyed by the word itself; initLetterSound fills it and
     * playWordSound reads it.
     */
    private HashMap<String, Sound> mLetterSounds;

    /**
     * Keys are the lowercase letters 'a' to 'z', filled once in the constructor.
     */
    private HashMap<Character, Bitmap> letterToImg;
    /**
     * Stays null until the first getLetterImg2 call builds it.
     */
    private HashMap<Character, Bitmap> letterToImg3;

    /**
     * The game argument matters only on the first call; later calls ignore it and return the
     * existing instance.
     */
    public static Assets getInstance(Game game) {
        if (mInstance == null) {
            mInstance = new Assets(game);
        }
        return mInstance;
    }

    private Assets(Game game) {
        this.game = game;
        mImages = new HashMap<String, Bitmap>();
        mAnimationData = new HashMap<String, MSpriteData>();
        mMusics = new HashMap<String, Music>();
        mLetterSounds = new HashMap<String, Sound>();
        letterToImg = new HashMap<Character, Bitmap>();
        // The strip holds 26 tiles of 85 by 76 pixels side by side, so tile i starts at x = i *
        // 85. For 'c', i = 2 gives x = 170, and 'z' ends at 2210, the least width the strip needs.
        Bitmap tempImg = getImage("letter.png");

        for (int i = 0; i < 26; i++) {
            Character temp=(char) ('a' + i);
            Bitmap tempBitmap = Bitmap.createBitmap(tempImg, i * 85, 0, 85, 76);
            letterToImg.put(temp,tempBitmap);
        }
        // The tiles are cut before this call because freeImage recycles the strip and removes it
        // from the cache.
        freeImage("letter.png");
        initMusicRes();
    }

    /**
     * Loads six sound effects and four music tracks. Each track is set to loop at half volume
     * here, so playBgMusic only has to start it.
     */
    private void initMusicRes() {
        doubleSound = game.getAudio().newSound("sound/ani_sound.mp3");
        click = game.getAudio().newSound("sound/button_sound.mp3");
        flower_click = game.getAudio().newSound("sound/flower_button1.mp3");
        flower_click2 = game.getAudio().newSound("sound/flower_button2.mp3");
        flower_click3 = game.getAudio().newSound("sound/flower_button3.mp3");
        letter_click = game.getAudio().newSound("sound/letter_collide.mp3");

        fishBgMusic = game.getAudio().newMusic("sound/bg1.mp3");
        fishBgMusic.setLooping(true);
        fishBgMusic.setVolume(0.5f);

        fishBgMusic1 = game.getAudio().newMusic("sound/bg2.mp3");
        fishBgMusic1.setLooping(true);
        fishBgMusic1.setVolume(0.5f);
        fishBgMusic.setVolume(0.5f);

        flowerBgMusic = game.getAudio().newMusic("sound/bg3.mp3");
        flowerBgMusic.setLooping(true);
        flowerBgMusic.setVolume(0.5f);

        waterMusic = game.getAudio().newMusic("sound/fish_water_sound.mp3");
        waterMusic.setLooping(true);
        waterMusic.setVolume(0.5f);
    }

    public void playDoubleSound() {
        doubleSound.play(1.0f);
    }

    public void playBtnClick() {
        click.play(1.0f);
    }

    public void playLetterClick() {
        letter_click.play(1.0f);
    }

    /**
     * Ids 0, 1 and 2 choose one of three click sounds; any other id plays nothing.
     */
    public void playFlowerBtnClick(int id) {
        switch (id) {
            case 0:
                flower_click.play(1.0f);
                break;
            case 1:
                flower_click2.play(1.0f);
                break;
            case 2:
                flower_click3.play(1.0f);
                break;
            default:
                break;
        }
    }

    /**
     * Feed mode starts the water loop and one of two fish tracks. Math.random() * 10 > 5 holds for
     * random values above 0.5, so a draw of 0.7 gives 7 and plays bg1, while 0.3 gives 3 and plays
     * bg2.
     */
    public void playBgMusic(int mode) {
        switch (mode) {
            case MODE_FEED:
                waterMusic.play();
                if (Math.random() * 10 > 5) {
                    fishBgMusic.play();
                } else {
                    fishBgMusic1.play();
                }
                break;
            case MODE_MUSIC:
                flowerBgMusic.play();
                break;
            default:
                break;
        }
    }

    /**
     * Stops rather than pauses. Feed mode stops the water loop and whichever fish track is
     * playing, checking bg1 first; playBgMusic starts only one of the two. Music mode stops its
     * track without checking whether it is playing.
     */
    public void pauseBgMusic(int mode) {
        switch (mode) {
            case MODE_FEED:
                if (waterMusic.isPlaying()) {
                    waterMusic.stop();
                }
                if (fishBgMusic.isPlaying()) {
                    fishBgMusic.stop();
                } else if (fishBgMusic1.isPlaying()) {
                    fishBgMusic1.stop();
                }
                break;
            case MODE_MUSIC:
                flowerBgMusic.stop();
                break;
            default:
                break;
        }
    }

    /**
     * Returns null for any character outside 'a' to 'z', including uppercase letters, since those
     * keys are never added.
     */
    public Bitmap getLetterImg(Character letter) {
        return letterToImg.get(letter);
    }

    /**
     * Works like getLetterImg but cuts 101 by 76 tiles from the lit strip, so tile i starts at x =
     * i * 101. The strip stays in the image cache, so later calls fetch it without reloading, and
     * the loop then cuts only tiles that are still missing.
     */
    public Bitmap getLetterImg2(Character letter) {
        if(letterToImg3==null){
            letterToImg3 = new HashMap<Character, Bitmap>();
        }
        Bitmap tempImg = getInstance(game).getImage("letter/letter_light.png");
        for (int i = 0; i < 26; i++) {
            Character temp=(char) ('a' + i);
            if(letterToImg3.get(temp)==null) {
                Bitmap tempBitmap = Bitmap.createBitmap(tempImg, i * 101, 0, 101, 76);
                letterToImg3.put(temp, tempBitmap);
            }
        }
        return letterToImg3.get(letter);
    }

    /**
     * On a cache miss the sprite is loaded through MSpriteLoader with the shared ResourceLoader.
     * If loading throws, the trace is printed, null is returned and nothing is cached.
     */
    public MSpriteData getAnimationData(String filename, boolean splitImageClips) {
        MSpriteData tmp = mAnimationData.get(filename);
        if (tmp == null) {
            AssetManager assetMgr = game.getAssets();

            try {
                tmp = MSpriteLoader
                        .loadMSprite(assetMgr, filename, splitImageClips, ResourceLoader.getInstance(game));
                mAnimationData.put(filename, tmp);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return tmp;
    }

    /**
     * Loads from disk only on a miss; every caller asking for the same name gets the same bitmap.
     */
    public Bitmap getImage(String filename) {
        Bitmap img = mImages.get(filename);
        if (img == null) {
            img = game.getGraphics().newPixmap(filename);
            mImages.put(filename, img);
        }
        return img;
    }

    /**
     * Uses the same caching as getImage without returning the bitmap, so a file can be loaded
     * ahead of the first time it is drawn.
     */
    public void loadImage(String filename) {
        Bitmap img = mImages.get(filename);
        if (img == null) {
            img = game.getGraphics().newPixmap(filename);
            mImages.put(filename, img);
        }
    }

    /**
     * Names not in the cache are ignored. After recycling, a caller that still holds this bitmap
     * from getImage must not draw it.
     */
    public void freeImage(String filename) {
        Bitmap img = mImages.get(filename);
        if (img != null) {
            mImages.remove(filename);
            img.recycle();
        }
    }

    /**
     * Draws the number's characters left to right, the i-th one at x + i * width, and needs
     * imgnums to hold at least ten slots. For num 205 and width 20, '2' draws imgnums[1] at x, '0'
     * draws imgnums[9] at x + 20 and '5' draws imgnums[4] at x + 40. A null slot leaves its place
     * empty, and so does the minus sign of a negative number.
     */
    public void showImgNum(int num, int x, int y, Canvas canvas, Bitmap[] imgnums, int width) {
        char[] nums = String.valueOf(num).toCharArray();

        // digit images are ordered 1..9 then 0
        for (int i = 0; i < nums.length; i++) {
            if (nums[i] == '0') {
                if (imgnums[9] != null) {
                    canvas.drawBitmap(imgnums[9], i * width + x, y, null);
                }
            } else if (nums[i] == '1') {
                if (imgnums[0] != null) {
                    canvas.drawBitmap(imgnums[0], i * width + x, y, null);
                }
            } else if (nums[i] == '2') {
                if (imgnums[1] != null) {
                    canvas.drawBitmap(imgnums[1], i * width + x, y, null);
                }
            } else if (nums[i] == '3') {
                if (imgnums[2] != null) {
                    canvas.drawBitmap(imgnums[2], i * width + x, y, null);
                }
            } else if (nums[i] == '4') {
                if (imgnums[3] != null) {
                    canvas.drawBitmap(imgnums[3], i * width + x, y, null);
                }
            } else if (nums[i] == '5') {
                if (imgnums[4] != null) {
                    canvas.drawBitmap(imgnums[4], i * width + x, y, null);
                }
            } else if (nums[i] == '6') {
                if (imgnums[5] != null) {
                    canvas.drawBitmap(imgnums[5], i * width + x, y, null);
                }
            } else if (nums[i] == '7') {
                if (imgnums[6] != null) {
                    canvas.drawBitmap(imgnums[6], i * width + x, y, null);
                }
            } else if (nums[i] == '8') {
                if (imgnums[7] != null) {
                    canvas.drawBitmap(imgnums[7], i * width + x, y, null);
                }
            } else if (nums[i] == '9') {
                if (imgnums[8] != null) {
                    canvas.drawBitmap(imgnums[8], i * width + x, y, null);
                }
            }
        }
    }

    /**
     * Returns ten pairs in a new 2 by 10 array, drawn at random without repeats from a table whose
     * row 0 holds words and row 1 their translations at the same index. The loop ends only when
     * slot 9 is filled, so the table needs at least ten different words.
     */
    public String[][] lessonWord(String[][] tempLevelWord) {
        String[][] levelWord=new String[2][10];
        Random random = new Random();
        ArrayList<String> tempList = new ArrayList<String>();
        int count = 0;
        boolean isAdd=true;
        while (levelWord[0][9] == null) {
            // The index is drawn over row 0's length, so row 1 must be at least as long.
            int tempId = random.nextInt(tempLevelWord[0].length);
            for (String word:levelWord[0]){
                // Comparing references finds repeats because every candidate comes from the same
                // array, so drawing an index twice yields the same String object. Empty slots are
                // null and never match.
                if(word==tempLevelWord[0][tempId]){
                    isAdd=false;
                }
            }
            if(isAdd){
                // Both rows are written at count from the same index, which keeps each word beside
                // its translation.
                levelWord[0][count]=tempLevelWord[0][tempId];
                levelWord[1][count]=tempLevelWord[1][tempId];
                count++;
            }else{
                // A rejected draw only resets the flag; count stays the same and the loop draws
                // again.
                isAdd=true;
            }
        }
        return levelWord;
    }

    /**
     * Returns a fresh 2 by n array of nulls, where n is the length of the input's row 0; the
     * input's contents are not copied.
     */
    public String[][] lessonLevel(String[][] tempWord) {
        String[][] levelWord=new  String[2][tempWord[0].length];
        return levelWord;
    }


    /**
     * Levels 0 to 8 select tables level1 to level9. Any other level leaves the table null, and
     * lessonWord then throws a NullPointerException when it reads row 0.
     */
    public String[][] loadLevelData(int level) throws IOException {
        String[][] levelWord = null;
        switch (level) {
            case 0:
                levelWord = level1();
                break;
            case 1:
                levelWord = level2();
                break;
            case 2:
                levelWord = level3();
                break;
            case 3:
                levelWord = level4();
                break;
            case 4:
                levelWord = level5();
                break;
            case 5:
                levelWord = level6();
                break;
            case 6:
                levelWord = level7();
                break;
            case 7:
                levelWord = level8();
                break;
            case 8:
                levelWord = level9();
                break;
        }
        return lessonWord(levelWord);
    }

    private void initLetterSound(String[][] words, String level) throws IOException {

        for (int i = 0; i < words[0].length; i++) {
            String word = words[0][i];
            if (((MainActivity) game).isHaveFile("letter_sound/" + level, word + ".ogg")) {
                Sound sound = game.getAudio().newSound("letter_sound/" + level + "/" + word + ".ogg");
                mLetterSounds.put(word, sound);
            }

        }
    }

    /**
     * Words without a loaded sound play nothing.
     */
    public void playWordSound(String str) {
        if (mLetterSounds.containsKey(str)) {
            mLetterSounds.get(str).play(1);
        }
    }

    // 此二维数组 0为eng 1为chn
    private String[][] level1() {
        // Every table, here and in the level methods below, holds more than ten words, as
        // lessonWord needs. Each keeps both rows the same length, so every index pairs a word with
        // its translation.
        String[][] levelWord = {{"apple", "banana", "grape", "pear", "litchi", "orange", "mango", "cherry", "peach",
                "durian", "haw", "date", "lemon", "fig", "peanut", "guava", "coconut", "ginkgo", "longan", "olive",
                "papaya"},
                {"苹果", "香蕉", "葡萄", "梨子", "荔枝", "桔子", "芒果", "樱桃", "桃子", "榴莲", "山楂果", "枣", "柠檬", "无花果", "花生",
                        "番石榴", "椰子", "银杏", "龙眼", "橄榄", "番木瓜"}};
        return levelWord;
    }

    private String[][] level2() {
        String[][] levelWord = {
                {"cat", "dog", "duck", "horse", "mouse", "tiger", "lion", "frog", "elephant", "monkey", "snake",
                        "chicken", "dragonfly", "mantis", "leopard", "zebra", "giraffe", "fox", "ostrich", "weasel",
                        "tortoise", "hippo", "panda", "bear", "rabbit", "swallow", "shark", "squirrel", "dragon",
                        "spider", "cow", "sheep", "goat", "pigeon", "hen", "goose", "pig", "trout", "sardine", "crab",
                        "oyster", "lobster", "abalone", "owl"},
                {"猫", "狗", "鸭", "马", "鼠", "老虎", "狮子", "青蛙", "大象", "猴子", "蛇", "小鸡", "蜻蜓", "螳螂", "豹", "斑马", "长颈鹿", "狐狸",
                        "鸵鸟", "黄鼠狼", "乌龟", "河马", "熊猫", "熊", "兔子", "燕子", "鲨鱼", "松鼠", "龙", "蜘蛛", "母牛", "羊", "山羊", "鸽子",
                        "母鸡", "鹅", "猪", "鳟鱼", "沙丁鱼", "螃蟹", "牡蛎", "龙虾", "鲍鱼", "猫头鹰"}};
        return levelWord;
    }

    private String[][] level3() {
        String[][] levelWord = {
                {"windy", "sunny", "rainy", "snowy", "cloudy", "snow", "dust", "fog", "haze", "hail", "smoke",
                        "snowflakes", "thunder", "spring", "summer", "autumn", "winter", "tstorms", "calm", "cool",
                        "hot", "dry", "wet", "ice", "cold", "zero", "typhoon", "season", "dew", "rainbow"},
                {"刮风", "晴朗", "下雨", "下雪", "多云", "雪", "灰尘", "雾", "薄雾", "冰雹", "烟雾", "雪花", "雷鸣", "春天", "夏天", "秋天", "冬天",
                        "雷雨", "平静", "凉爽", "热", "干燥", "潮湿", "冰", "寒冷", "零度", "台风", "季节", "露", "彩虹"}};
        return levelWord;
    }

    private String[][] level4() {
        String[][] levelWord = {
                {"black", "white", "pink", "purple", "blue", "green", "grey", "yellow", "red", "brown", "orange", "amber",
                        "camel", "coral", "gold", "silver", "khaki", "ivory", "linen"},
                {"黑色", "白色", "粉色", "紫色", "蓝色", "绿色", "灰色 ", "黄色", "红色", "棕色 ", "橙色 ", "琥珀色", "驼色", "珊瑚色",
                        "金黄色", "银色 ", "卡其色", "象牙色", "亚麻色"}};
        return levelWord;
    }

    private String[][] level5() {
        String[][] levelWord = {
                {"clothes", "suit", "dress", "trousers", "overcoat", "coat", "bathrobe", "pocket", "shirt", "blouse",
                        "tshirt", "jeans", "skirt", "bikini", "shoe", "boot", "glove"},
                {"衣服", "男外衣", "女服", "裤子", "男式大衣", "女大衣", "浴衣", "衣袋", "衬衫", "紧身女衫", "体恤衫", "牛仔裤", "裙子", "比基尼", "鞋", "靴子",
                        "手套"}};
        return levelWord;
    }

    private String[][] level6() {
        String[][] levelWord = {
                {"actor", "actress", "artist", "bellboy", "driver", "postman", "teacher", "musician", "nurse", "doctor",
                        "worker", "engineer", "waiter", "fireman", "student", "farmer"},
                {"男演员", "女演员", "艺术家", "门童", "司机", "邮差", "教师", "音乐家", "护士", "医生", "工人", "工程师", "服务员", "消防员", "学生", "农民"}};
        return levelWord;
    }

    private String[][] level7() {
        String[][] levelWord = {
                {"theater", "cinema", "stadium", "bar", "office", "shipside", "hospital", "factory", "station",
                        "subway", "street", "road", "home", "school", "shop", "airport", "zoo", "garden", "hotel",
                        "toilet", "tower", "temple", "gym", "baker", "museum", "bookstore", "library", "park", "bus",
                        "church", "building", "company"},
                {"剧院", "电影院", "体育场", "酒吧", "办公室", "码头", "医院", "工厂", "车站", "地铁", "街道", "马路", "家", "学校", "商店", "飞机场", "动物园",
                        "花园", "酒店", "洗手间", "塔", "寺庙", "体育馆", "面包店", "博物馆", "书店", "图书馆", "公园", "公共汽车", "教堂", "建筑物", "公司"}};
        return levelWord;
    }

    /**
     * Reached when loadLevelData gets level 7.
     */
    private String[][] level8() {
        String[][] levelWord = {
                {"one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten", "pencil", "bag", "hand",
                        "left", "right", "head", "hair", "letter", "computer", "fruit", "book", "song", "hello", "face",
                        "nose", "eye", "ear", "ruler", "cake", "bread", "milk", "water", "tea", "coffee", "mother",
                        "father", "boy", "girl", "morning", "evening", "today", "tomorrow", "window", "door", "floor",
                        "desk", "bed"},
                {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "铅笔", "书包", "手", "左边", "右边", "头部", "头发", "信件",
                        "电脑", "水果", "书", "歌曲", "你好", "面", "鼻子", "眼睛", "耳朵", "尺子", "蛋糕", "面包", "牛奶", "水", "茶", "咖啡",
                        "母亲", "父亲", "男孩", "女孩", "早上", "晚上", "今天", "明天", "窗户", "门", "地板", "书桌", "床"}};
        return levelWord;
    }

    /**
     * Reached when loadLevelData gets level 8, the highest level it maps.
     */
    private String[][] level9() {
        String[][] levelWord = {
                {"guitar", "piano", "violin", "flute", "organ", "drum", "upset", "happy", "angry", "sorrow", "glum",
                        "china", "american", "england", "russia", "korea", "japan", "france", "germany"},
                {"吉他", "钢琴", "小提琴", "长笛", "风琴", "鼓", "烦恼", "快乐", "生气", "悲伤", "闷闷不乐", "中国", "美国", "英格兰", "俄罗斯", "韩国", "日本",
                        "法国", "德国"}};
        return levelWord;
    }


}
