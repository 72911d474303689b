/*
 * Runs one level of a two-mode word game as a status machine. changeGameStatus stores the old
 * status in frontStatus and loads or frees resources for the new one. update and present each
 * switch on gameStatus to the matching input handler and drawing method. Words come from
 * Assets.loadLevelData as levelWord: row 0 feeds currentWord_en, row 1 feeds currentWord_cn, and
 * currentWordCount walks through them. Mode 1 fills a word's missing letters by tapping six
 * floating Letter objects; mode 2 grades taps on three round buttons into gradeScore. After the
 * last word a report panel appears, and insertDataBase keeps the score if it beats the stored one.
 */
package com.ralvolor.lettertap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.ralvolor.lettertap.component.AniButton;
import com.ralvolor.lettertap.component.DatabaseHelper;
import com.ralvolor.lettertap.component.FishHook;
import com.ralvolor.lettertap.component.Letter;
import com.ralvolor.lettertap.component.LevelInfo;
import com.ralvolor.lettertap.component.Loading;
import com.ralvolor.lettertap.component.Word;
import com.engine.game.framework.Game;
import com.engine.game.framework.Input;
import com.engine.game.framework.Screen;
import com.engine.game.framework.Sound;
import com.engine.game.framework.impl.AndroidGraphics;
import com.engine.game.framework.impl.GameTool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GameScreen extends Screen {

	/**
	 * Status codes held in gameStatus. Being final fields with constant initializers, they count
	 * as constant expressions, which lets them serve as case labels in the switch statements
	 * below.
	 */
	public final int GAME_LOADING = 0;
	public final int GAME_RUNING = 1;
	public final int GAME_OVER = 2;
	public final int GAME_WIN = 3;
	public final int GAME_PAUSE = 4;
	public final int GAME_INIT = 5;
	public final int WORD_CHECK = 6;
	/**
	 * Starting in GAME_RUNING matters: the constructor's changeGameStatus(GAME_RUNING) then sees
	 * frontStatus == GAME_RUNING and builds the mode's objects through gameRuningInitRes.
	 */
	public int gameStatus = GAME_RUNING;

	private Bitmap menuItem;
	Loading load_ani;
	FishHook hook_ani;
	FishHook sound_ani;
	AniButton aniButton;
	AniButton aniButton2;
	AniButton aniButton3;
	AniButton aniTransit;
	private Bitmap passLevelButton;
	private PassWordView passWordView;
	/**
	 * One flag per mode-2 button, set on press. While a flag is set, its animation is updated and
	 * drawn; presentRuning clears the flag when that animation ends.
	 */
	private boolean[] isAniButton = new boolean[3];
	private boolean isAniTransit = false;

	// ============================
	Paint mPaint;
	private char[] tempChar;
	private int musicClickPosWidth = 1;
	private int musicClickPosHeight = 2;
	Bitmap timeTriangle;
	Matrix time_matrix;
	/**
	 * Press flags: a touch-down inside a button sets one, and the matching touch-up handler checks
	 * it so a release alone does not trigger the button.
	 */
	private boolean isPause = false;
	private boolean isContinue = false;
	private boolean isPlayWordSound = false;
	private boolean isBack = false;

	/**
	 * Position and size of the pause button. mPauseWidth and mPauseHeight also size the pause
	 * menu's continue button and the mode-1 word-sound button.
	 */
	private int gameFishPauseX = 0;
	private int gameFishPauseY = 192;
	private int mPauseWidth = 142;
	private int mPauseHeight = 103;

	private int gameContinueX = 345;
	private int gameContinueY = 430;

	private int gameBackX = 218;
	private int gameBackY = 570;
	private int gameBackWidth = 295;
	private int gameBackHeight = 103;
	/**
	 * Digit images cut from num.png: bigNum 83x100 at x = 83*i, smallNum 67x80 at x = 76 + 67*i on
	 * row 109. For example, small digit 9 covers x 679 to 745.
	 */
	Bitmap[] bigNum = new Bitmap[10];
	Bitmap[] smallNum = new Bitmap[10];
	Bitmap[] gradeArray = new Bitmap[6];
	Bitmap[] broodArray = new Bitmap[6];
	int fontColor = Color.rgb(80, 70, 60);
	private Letter[] letter_en;
	private int wordPosX_en;
	private int wordPosY_en;
	private int wordPosX_cn;
	private int wordPosY_cn;
	private int waterLetterX = 240;
	private int waterLetterY = 600;
	/**
	 * Words of the current level; row 0 and row 1 are read with the same index, and row 1's length
	 * is used as the word count.
	 */
	public String[][] levelWord;
	/**
	 * Index of the current word, which is also the number of words completed; mode 1 scores it as
	 * currentWordCount * 100.
	 */
	public int currentWordCount = 0;
	/**
	 * Number of timer triangles presentRuning draws, turning 45 degrees between each, so a value
	 * of 8 closes the circle.
	 */
	public int timeCount = 0;

	/**
	 * Cleared once updapteFeed has counted a filled word, so later taps while that word stays
	 * filled do not count it again.
	 */
	public boolean isRunningUpdate = true;
	/**
	 * Per-grade counters indexed by the value musicLetter.setGrade returns. For each row, the
	 * mode-2 report shows gradeScore when isShowGrad is set and the tempUpdateCount value
	 * otherwise. initRes replaces all three arrays for every level.
	 */
	public int[] gradeScore = new int[6];
	public boolean[] isShowGrad = new boolean[6];
	public int[] tempUpdateCount = new int[6];
	private int gradTotalScore = 0;
	/**
	 * 30 matches no status code, so no branch that tests the previous status fires until a real
	 * transition has been recorded.
	 */
	public int frontStatus = 30;
	/**
	 * Read once in the constructor. On the report's next button, mLevel >= highLevel leads to the
	 * win panel, which stores the record; a lower level jumps straight to the next one.
	 */
	public int highLevel = 0;
	private int curLevelScore;
	/**
	 * Cones earned in mode 1, 0 to 3, worked out in gameOverInitRes and stored with the score.
	 */
	public int coneCount = 0;
	/**
	 * Gates both drawing and handling of the mode-1 report buttons; gameWinInitRes sets it.
	 */
	public boolean isShowOverButton = false;
	public int updateOverNum = 0;
	public boolean isShowOverCone = false;

	public Letter musicLetter;
	public Word currentWord;
	public boolean isShowLetter3 = false;
	public int letterCount = 0;

	public Letter[] letterImg;
	/**
	 * Missing letters of currentWord. Mode 2 removes the head on each graded hit and shows the
	 * whole word once the list is empty.
	 */
	public ArrayList<Character> lackLetterArray;
	private Bitmap twoButton;
	
	// 获取声音的对象
	private Sound wordSound;
	// =======设置界面键=========;
	private boolean isSettingSound = false;
	private Bitmap coneImg;
	public boolean[] isShowFlowerNumOrder = new boolean[3];
	/**
	 * Press flags for the report and win panel buttons, indices 0 to 3; each handler clears all of
	 * them on any touch-up.
	 */
	private boolean[] isWinButton = new boolean[4];

	public String currentWord_en;
	public String currentWord_cn;
	/**
	 * Index passed to currentWord.changeLetter in mode 2; it grows by one per accepted hit, and
	 * ChangWord resets it.
	 */
	private int currentLetter = 0;
	/**
	 * 1 selects the fishing mode and 2 the flower mode; every mode switch here has cases only for
	 * these two values.
	 */
	public int mMode;
	public int mLevel;
	private Assets mAssets;
	// ==========
	/**
	 * 构造方法
	 * 
	 * @param game
	 */
	public GameScreen(Game game, int mode, int level) {
		super(game);
		mMode = mode;
		mLevel = level;
		this.game = game;
		// The move thread gets this screen and starts before any resource is loaded; its flag and
		// pause state are then driven from this class.
		letterMoveThread = new MoveThread(this);
		letterMoveThread.setFlag(true);
		letterMoveThread.start();
		// Assets must be fetched before initRes, which reads images and level data through it.
		mAssets = Assets.getInstance(game);
		// An IOException from initRes is only printed, and construction still goes on to
		// changeGameStatus.
		try {
			initRes();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		changeGameStatus(GAME_RUNING);
		// The game object is cast to MainActivity in playWordSound, so this screen requires that
		// host.
		highLevel = DatabaseHelper.getInstance(game).getHightLevel(mMode);
	}

	/**
	 * 初始化方法
	 * 
	 * @param mode
	 * @param level
	 * @throws IOException
	 */
	public void initDataToNextLevel(int mode, int level) throws IOException {
		this.mMode = mode;
		this.mLevel = level;
		// Levels above 8 are clamped, matching the highest case, 8, in playWordSound.
		if (mLevel > 8) {
			mLevel = 8;
		}
		letterMoveThread.setFlag(true);
		// initRes reloads the words for the new mLevel and zeroes the counters and score arrays
		// before the word is reset.
		initRes();
		// Because changeGameStatus below comes from GAME_OVER or GAME_WIN and so skips
		// gameRuningInitRes, the existing Word is reset in place here rather than rebuilt;
		// setDefault also clears its missing letters, the list that lackLetterArray holds.
		currentWord.setDefault(mMode, currentWord_en, currentWord_cn);
		lackLetterArray = currentWord.getLackLetter();
		changeGameStatus(GAME_RUNING);
	}

	/**
	 * ChangeGameStatus()
	 */
	public void changeGameStatus(int gameStatus) {
		// The old status is saved first because the init methods below test frontStatus to learn
		// where the screen came from.
		frontStatus = this.gameStatus;
		this.gameStatus = gameStatus;
		switch (this.gameStatus) {
		case GAME_LOADING:
			gameLoadingInitRes();
			break;
		// Entering play: the loading sheet is freed after loading, and the report images are freed
		// after the win panel. Music starts only when sound is enabled.
		case GAME_RUNING:
			if (frontStatus == GAME_LOADING) {
				disposeLoading();
			}
			if (frontStatus == GAME_WIN) {
				disposeOverandWind();
			}
			if (Setting.soundEnabled) {
				mAssets.playBgMusic(mMode);
			}
			letterMoveThread.setPause(true);
			// Only the constructor path, RUNING to RUNING, builds fresh objects. Resuming from
			// pause keeps the current word, letters and animations as they were.
			if (frontStatus == GAME_RUNING) {
				gameRuningInitRes();
			}
			break;
		// Frees the play backgrounds and pauses music whatever the sound setting, then fills in
		// the digits, cones or totals for the report.
		case GAME_OVER:
			disposeRuning2();
			mAssets.pauseBgMusic(mMode);
			// The report's counting in MoveThread starts once the cones are worked out and saved.
			gameOverInitRes();
			letterMoveThread.setPause(false);
			break;
		case GAME_WIN:
			gameWinInitRes();
			break;
		case GAME_PAUSE:
			letterMoveThread.setPause(false);
			gamePauseInitRes();
			break;
		// Frees the play and report resources, then builds PassWordView once and reuses it. Mode 1
		// passes the number of words reached; mode 2 passes the whole word count. disposeRuning
		// calls into currentWord, so it must already exist.
		case WORD_CHECK:
			disposeRuning();
			disposeOverandWind();
			if (passWordView == null) {
				passWordView = new PassWordView(game);
			}
			if (mMode == 1) {
				passWordView.changeWord(levelWord, currentWordCount);
			} else if (mMode == 2) {
				passWordView.changeWord(levelWord, levelWord[0].length);
			}
			break;
		}
	}

	private void gameLoadingInitRes() {
		load_ani = new Loading(game, mAssets.getAnimationData("loading.anu", false), 0, 0, 0);
	}

	private void gameRuningInitRes() {
		// transit.png is loaded through Assets before aniTransit is built from transit.anu;
		// disposeRuning frees both.
		mAssets.getImage("anibutton/transit.png");
		aniTransit = new AniButton(game, mAssets.getAnimationData("anibutton/transit.anu", false), 0, 0);
		switch (mMode) {
		case 1:
			initFeed();

			break;
		case 2:
			initMusic();
			break;
		}
	}

	private void gameOverInitRes() {
		// initRes freed num.png after cutting bigNum, so the sheet is loaded again here for the
		// small digits. Slots that are already filled are kept.
		Bitmap tempImg = mAssets.getImage("num.png");
		for (int i = 0; i < bigNum.length; i++) {
			if (bigNum[i] == null) {
				bigNum[i] = Bitmap.createBitmap(tempImg, i * 83, 0, 83, 100);
			}
		}
		for (int i = 0; i < smallNum.length; i++) {
			if (smallNum[i] == null) {
				smallNum[i] = Bitmap.createBitmap(tempImg, i * 67 + 76, 109, 67, 80);
			}
		}
		switch (mMode) {
		case 1:
			// levelWord[0] must not be empty, since its length is the divisor below.
			int tempCount = levelWord[0].length;
			// The division is on ints before widening to double, so fractions are dropped. For
			// example, 3 of 7 words gives 300 / 7 = 42, which is 1 cone; every word gives 3.
			double correateRate = (currentWordCount * 100) / tempCount;
			// Bands on the truncated percentage: up to 20 gives 0 cones, 21 to 50 gives 1, 51 to
			// 70 gives 2, and 71 to 100 gives 3. For example, 4 of 7 words gives 57, so 2 cones; 5
			// of 7 gives 71, so 3.
			if (correateRate > 20 && correateRate <= 50) {
				coneCount = 1;
			} else if (correateRate > 50 && correateRate <= 70) {
				coneCount = 2;
			} else if (correateRate <= 20) {
				coneCount = 0;
			} else if (correateRate > 70 && correateRate <= 100) {
				coneCount = 3;
			}
			break;
		case 2:
			// Sums the six grade counters into the total from 0, so coming back from the win panel
			// shows the same total.
			gradTotalScore = 0;
			for (int i = 0; i < gradeScore.length; i++) {
				gradTotalScore += gradeScore[i];
			}
			break;
		}
		// The score is written, with the cones and total worked out above, only when the game
		// ends straight from play. Reaching this screen from the win panel does not write again,
		// since gameWinInitRes already did.
		if (frontStatus == GAME_RUNING) {
			insertDataBase();
		}
	}

	private void gameWinInitRes() {
		// Setting the flag here keeps the fish report's buttons drawn and active when the win
		// panel's second button returns to GAME_OVER.
		isShowOverButton = true;
		passLevelButton = mAssets.getImage("passlevel_button.png");
		// The record is written under the finished level; its next button advances the level.
		insertDataBase();
	}

	private void gamePauseInitRes() {
		mAssets.pauseBgMusic(mMode);
	}

	/**
	 * 在数据库中插入相应关卡的的成绩
	 */
	private void insertDataBase() {
		int score = 0;
		// A negative stored score is treated as no record for this mode and level. In that case a
		// new LevelInfo with id -1 is inserted; otherwise the row is updated only when the new
		// score is higher.
		curLevelScore = DatabaseHelper.getInstance(game).getLevelSorce(mMode, mLevel);
		System.out.println("curLevelScore+" + curLevelScore);
		// Mode 1 scores 100 per completed word. Mode 2 uses gradTotalScore, which gameOverInitRes
		// has already summed, since the win panel is reached only from the report. In mode 2,
		// coneCount stays 0 from initRes.
		switch (mMode) {
		case 1:
			score = currentWordCount * 100;
			break;
		case 2:
			score = gradTotalScore;
			break;
		}
		// For example, a stored -1 and a score of 0 inserts a row. A stored 300 and a new 200
		// writes nothing.
		if (curLevelScore < 0 && score > curLevelScore) {
			LevelInfo level = new LevelInfo(-1, mMode, mLevel, score, coneCount, currentWordCount);
			DatabaseHelper.getInstance(game).insertSorce(level);
		} else if (score > curLevelScore) {
			DatabaseHelper.getInstance(game).updateScore(mMode, mLevel, score, coneCount, currentWordCount);
		}
	}

	private void playLoadingAni(Canvas canvas) {
		load_ani.paint(canvas);
		// When the loading animation ends, the switch to GAME_RUNING frees the loading sheet,
		// because frontStatus is then GAME_LOADING.
		if (load_ani.isEnd()) {
			changeGameStatus(GAME_RUNING);
		}
	}

	private void initRes() throws IOException {
		// Cuts the ten big digits and then frees the sheet; the cut bitmaps stay in bigNum until
		// dispose clears them.
		Bitmap tempImg = mAssets.getImage("num.png");
		for (int i = 0; i < bigNum.length; i++) {
			if (bigNum[i] == null) {
				bigNum[i] = Bitmap.createBitmap(tempImg, i * 83, 0, 83, 100);
			}
		}
		mAssets.freeImage("num.png");
		mPaint = new Paint();
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(0xFF757575);
		// Per-level state is reset here so initDataToNextLevel starts the next level from zero.
		// The arrays are replaced with new ones rather than zeroed.
		currentWordCount = 0;
		timeCount = 0;
		gradTotalScore = 0;
		frontStatus = 30;
		coneCount = 0;
		updateOverNum = 0;
		gradeScore = new int[6];
		isShowGrad = new boolean[6];
		tempUpdateCount = new int[6];
		menuItem = mAssets.getImage("button_item.png");
		// Loads the word table for mLevel and takes word 0 as the current word.
		levelWord = mAssets.loadLevelData(mLevel);
		currentWord_cn = levelWord[1][currentWordCount];
		currentWord_en = levelWord[0][currentWordCount];
	}

	private void initMusic() {
		mAssets.getImage("anibutton/anibutton.png");
		mAssets.getImage("anibutton/anibutton2.png");
		mAssets.getImage("anibutton/anibutton3.png");
		// The three animated buttons. Their images are requested first, and each animation is
		// built from its .anu data at a fixed screen position.
		aniButton3 = new AniButton(game, mAssets.getAnimationData("anibutton/anibutton.anu", false), 254, 346);
		aniButton2 = new AniButton(game, mAssets.getAnimationData("anibutton/anibutton2.anu", false), 95, 296);
		aniButton = new AniButton(game, mAssets.getAnimationData("anibutton/anibutton3.anu", false), -65, 342);
		musicLetter = new Letter(game, mMode, 1);
		// The wordPos fields are assigned only in initFeed, so in mode 2 they still hold their
		// default of 0 here.
		currentWord = new Word(game, mMode, currentWord_en, currentWord_cn, wordPosX_en, wordPosY_en, wordPosX_cn, wordPosY_cn);
		lackLetterArray = currentWord.getLackLetter();
	}

	private void initFeed() {
		mAssets.getImage("fishhook.png");
		timeTriangle = mAssets.getImage("time.png");
		// Two FishHook objects are built from the same yg.anu data; presentRuning and updapteFeed
		// work only with hook_ani.
		hook_ani = new FishHook(game, mAssets.getAnimationData("yg.anu", false), 315, 185);
		sound_ani = new FishHook(game, mAssets.getAnimationData("yg.anu", false), 315, 185);
		letterImg = new Letter[6];
		for (int i = 0; i < letterImg.length; i++) {
			// Random lowercase letter: random * 26 + 'a' lies in ['a', 'z' + 1), and the cast
			// truncates it to 'a'..'z'.
			char c = (char) ((Math.random() * 26) + 'a');
			// All six letters start at the same point, (240, 600).
			letterImg[i] = new Letter(game, c, mMode, waterLetterX, waterLetterY);
		}
		// Word positions are set before the Word is built, since the Word takes them as
		// constructor arguments.
		wordPosX_en = 20;
		wordPosY_en = 75;
		wordPosX_cn = 90;
		wordPosY_cn = 145;
		currentWord = new Word(game, mMode, currentWord_en, currentWord_cn, wordPosX_en, wordPosY_en, wordPosX_cn, wordPosY_cn);
		lackLetterArray = currentWord.getLackLetter();
	}

	private void disposeLoading() {
		mAssets.freeImage("loading_items.png");
	}

	private void disposeOverandWind() {
		mAssets.freeImage("twobutton.png");
		mAssets.freeImage("passlevel_button.png");
		mAssets.freeImage("pass_level.png");
		mAssets.freeImage("fish_report.png");
		mAssets.freeImage("flower_report.png");
		mAssets.freeImage("word_gain.png");
	}

	private void disposeRuning2() {
		mAssets.freeImage("flower_bg.png");
		mAssets.freeImage("fish_bg.png");
		mAssets.freeImage("fish_pause.png");
	}

	/**
	 * Requires currentWord to be non-null, because wordDispose is called on it. Removing the .anu
	 * entries from mAnimationData means the next getAnimationData call for them has to load the
	 * data again.
	 */
	private void disposeRuning() {
		// 停止背景音乐
		if (Setting.soundEnabled) {
			mAssets.pauseBgMusic(mMode);
		}
		currentWord.wordDispose();
		mAssets.freeImage("grade.png");
		mAssets.freeImage("letter.png");
		mAssets.freeImage("anibutton/transit.png");
		mAssets.freeImage("fishhook.png");
		mAssets.freeImage("flower_bg.png");
		mAssets.freeImage("fish_bg.png");
		switch (mMode) {
		case 1:
			mAssets.freeImage("fishhook.png");
			mAssets.mAnimationData.remove("yg.anu");
			hook_ani = null;
			break;
		case 2:
			mAssets.freeImage("anibutton/anibutton.png");
			mAssets.freeImage("anibutton/anibutton2.png");
			mAssets.freeImage("anibutton/anibutton3.png");
			mAssets.mAnimationData.remove("anibutton/anibutton.anu");
			mAssets.mAnimationData.remove("anibutton/anibutton2.anu");
			mAssets.mAnimationData.remove("anibutton/anibutton3.anu");
			// The buttons are set to null so updateMusic's null checks skip them after this point.
			aniButton = null;
			aniButton2 = null;
			aniButton3 = null;
			break;
		}
		mAssets.mAnimationData.remove("anibutton/transit.anu");
		aniTransit = null;
	}

	MoveThread letterMoveThread;

	@Override
	public void dispose() {
		// Stops the move thread before resources go, through the one setStop call in this class.
		letterMoveThread.setStop(false);
		disposeLoading();
		// disposeRuning reaches into currentWord and, for mode 1, letterImg must also be non-null
		// for the loop below.
		disposeRuning();
		timeTriangle = null;
		menuItem = null;
		passLevelButton = null;
		for (int i = 0; i < smallNum.length; i++) {
			smallNum[i] = null;
		}
		for (int i = 0; i < bigNum.length; i++) {
			bigNum[i] = null;
		}
		mAssets.freeImage("twobutton.png");
		mAssets.freeImage("button_item.png");
		mAssets.freeImage("fish_pause.png");
		mAssets.freeImage("flower_pause.png");
		mAssets.freeImage("passlevel_button.png");
		mAssets.freeImage("fish_report.png");
		mAssets.freeImage("report_cone.png");
		if (passWordView != null) {
			passWordView.dispose();
		}
		switch (mMode) {
		case 1:
			for (int i = 0; i < letterImg.length; i++) {
				if (letterImg[i] != null) {
					letterImg[i].letterDispose();
				}
			}
			break;
		case 2:
			if (musicLetter != null) {
				musicLetter.letterDispose();
			}
			break;
		}
	}

	@Override
	public void pause() {
		// Only an active game moves to the pause menu; a lifecycle pause in any other status
		// leaves the status unchanged.
		if (gameStatus == GAME_RUNING) {
			changeGameStatus(GAME_PAUSE);
		}
	}

	@Override
	public void present(float deltaTime) {
		AndroidGraphics g = game.getGraphics();
		Canvas canvas = g.getCanvas();
		// Each frame clears to black, then draws only the view for the current status.
		canvas.drawColor(Color.BLACK);
		switch (gameStatus) {
		case GAME_LOADING:
			playLoadingAni(canvas);
			break;
		case GAME_RUNING:
			presentRuning(canvas, g);
			break;
		case GAME_OVER:
			prsentGameOver(g);
			break;
		case GAME_WIN:
			prsentGameWin(g);
			break;
		case GAME_PAUSE:
			preentGamePause(canvas, g);
			break;
		case WORD_CHECK:
			prsentPassword(canvas);
			break;
		}
	}

	private void prsentPassword(Canvas canvas) {
		if (passWordView != null) {
			passWordView.draw(canvas);
		}
	}

	private void prsentGameWin(AndroidGraphics g) {
		g.drawPixmap(mAssets.getImage("pass_level.png"), 0, 0);
		// Each button switches to its pressed frame (source y 120 or 119 instead of 7) while its
		// isWinButton flag is set. The second button's frame is gameBackWidth - 100, or 195,
		// pixels wide.
		if (isWinButton[0]) {
			g.drawPixmap(passLevelButton, 32, 452, 0, 120, 185, gameBackHeight);
		} else {
			g.drawPixmap(passLevelButton, 32, 452, 0, 7, 185, gameBackHeight);
		}
		if (isWinButton[1]) {
			g.drawPixmap(passLevelButton, 270, 452, 190, 119, gameBackWidth - 100, gameBackHeight);
		} else {
			g.drawPixmap(passLevelButton, 270, 452, 190, 7, gameBackWidth - 100, gameBackHeight);
		}
	}

	private void prsentGameOver(AndroidGraphics g) {
		switch (mMode) {
		case 1:
			prsentFishWin(g);
			break;
		case 2:
			presentMusicWin(g);
			break;
		}
	}

	private void presentMusicWin(AndroidGraphics g) {
		g.drawPixmap(mAssets.getImage("flower_report.png"), 0, 0);
		// smallNum is filled in gameOverInitRes, so this check skips the grade rows until the
		// report has been set up. Row i is drawn at y = 42 + 60*i, so row 5 sits at y = 342.
		if (smallNum[0] != null) {
			for (int i = 0; i < gradeScore.length; i++) {
				if (isShowGrad[i]) {
					mAssets.showImgNum(gradeScore[i], 229, i * 60 + 42, g.getCanvas(), smallNum, smallNum[0].getWidth());
				} else {
					mAssets.showImgNum(tempUpdateCount[i], 229, i * 60 + 42, g.getCanvas(), smallNum, smallNum[0].getWidth());
				}
			}
		}
		if (bigNum[0] != null) {
			mAssets.showImgNum(gradTotalScore, 229, 464, g.getCanvas(), bigNum, bigNum[0].getHeight());
		}
		// Each of the four buttons picks another source rectangle while its isWinButton flag is
		// set.
		if (!isWinButton[0]) {
			g.drawPixmap(mAssets.getImage("twobutton.png"), -100, 562, 11, 13, gameBackWidth, gameBackHeight);
		} else {
			g.drawPixmap(mAssets.getImage("twobutton.png"), -100, 562, 11, 250, gameBackWidth, gameBackHeight);
		}
		if (isWinButton[1]) {
			g.drawPixmap(menuItem, 220, 562, 11, 226, gameBackWidth, gameBackHeight);
		} else {
			g.drawPixmap(menuItem, 220, 562, 8, 570, gameBackWidth, gameBackHeight);
		}
		if (!isWinButton[2]) {
			g.drawPixmap(mAssets.getImage("twobutton.png"), -50, 678, 11, 120, gameBackWidth, gameBackHeight);
		} else {
			g.drawPixmap(mAssets.getImage("twobutton.png"), -50, 678, 11, 360, gameBackWidth, gameBackHeight);
		}
		if (isWinButton[3]) {
			g.drawPixmap(menuItem, 246, 678, 11, 4, gameBackWidth, gameBackHeight);
		} else {
			g.drawPixmap(menuItem, 246, 678, 7, 346, gameBackWidth, gameBackHeight);
		}
	}

	private void prsentFishWin(AndroidGraphics g) {
		g.drawPixmap(mAssets.getImage("fish_report.png"), 0, 0);
		// bigNum is filled by initRes, so bigNum[0] is available here without a check.
		mAssets.showImgNum(updateOverNum, 232, 113, g.getCanvas(), bigNum, bigNum[0].getWidth());
		if (isShowOverCone) {
			// Cones sit 98 pixels apart from x = 93, so 3 cones are drawn at x 93, 191 and 289.
			for (int i = 0; i < coneCount; i++) {
				g.drawPixmap(mAssets.getImage("report_cone.png"), i * 98 + 93, 247);
			}
		}
		if (isShowOverButton) {
			// The first button shows its alternate frame when no cones were earned as well as when
			// it is pressed, and updateFeedOver ignores presses on it at zero cones.
			if (coneCount != 0 && !isWinButton[0]) {
				g.drawPixmap(mAssets.getImage("twobutton.png"), -100, 420, 11, 13, gameBackWidth, gameBackHeight);
			} else {
				g.drawPixmap(mAssets.getImage("twobutton.png"), -100, 420, 11, 250, gameBackWidth, gameBackHeight);
			}
			if (isWinButton[1]) {
				g.drawPixmap(menuItem, 220, 417, 11, 226, gameBackWidth, gameBackHeight);
			} else {
				g.drawPixmap(menuItem, 220, 417, 8, 570, gameBackWidth, gameBackHeight);
			}
			if (!isWinButton[2]) {
				g.drawPixmap(mAssets.getImage("twobutton.png"), -50, 537, 11, 120, gameBackWidth, gameBackHeight);
			} else {
				g.drawPixmap(mAssets.getImage("twobutton.png"), -50, 537, 11, 360, gameBackWidth, gameBackHeight);
			}
			if (isWinButton[3]) {
				g.drawPixmap(menuItem, 246, 536, 11, 120, gameBackWidth, gameBackHeight);
			} else {
				g.drawPixmap(menuItem, 246, 536, 7, 454, gameBackWidth, gameBackHeight);
			}
		}
	}

	private void preentGamePause(Canvas canvas, AndroidGraphics g) {
		// Both modes share the continue and back buttons. The sound icon uses source row 100 when
		// sound is on and row 0 when it is off; only its y position differs by mode.
		switch (mMode) {
		case 1:
			canvas.drawBitmap(mAssets.getImage("fish_pause.png"), 0, 0, mPaint);
			if (!isContinue) {
				g.drawPixmap(menuItem, gameContinueX, gameContinueY, 472, 116, mPauseWidth, mPauseHeight);
			} else {
				g.drawPixmap(menuItem, gameContinueX, gameContinueY, 315, 115, mPauseWidth, mPauseHeight);
			}
			if (!isBack) {
				g.drawPixmap(menuItem, gameBackX, gameBackY, 8, 570, gameBackWidth, gameBackHeight);
			} else {
				g.drawPixmap(menuItem, gameBackX, gameBackY, 8, 230, gameBackWidth, gameBackHeight);
			}
			if (Setting.soundEnabled) {
				g.drawPixmap(mAssets.getImage("soundsetting.png"), 154, 89, 0, 100, 142, 100);
			} else {
				g.drawPixmap(mAssets.getImage("soundsetting.png"), 154, 89, 0, 0, 142, 100);
			}
			break;
		case 2:
			canvas.drawBitmap(mAssets.getImage("flower_pause.png"), 0, 0, mPaint);
			if (!isContinue) {
				g.drawPixmap(menuItem, gameContinueX, gameContinueY, 472, 116, mPauseWidth, mPauseHeight);
			} else {
				g.drawPixmap(menuItem, gameContinueX, gameContinueY, 315, 115, mPauseWidth, mPauseHeight);
			}
			if (!isBack) {
				g.drawPixmap(menuItem, gameBackX, gameBackY, 8, 570, gameBackWidth, gameBackHeight);
			} else {
				g.drawPixmap(menuItem, gameBackX, gameBackY, 8, 230, gameBackWidth, gameBackHeight);
			}
			if (Setting.soundEnabled) {
				g.drawPixmap(mAssets.getImage("soundsetting.png"), 154, 144, 0, 100, 142, 100);
			} else {
				g.drawPixmap(mAssets.getImage("soundsetting.png"), 150, 144, 0, 0, 142, 100);
			}
			break;
		}
	}

	private void presentRuning(Canvas canvas, AndroidGraphics g) {
		switch (mMode) {
		case 1:
			canvas.drawBitmap(mAssets.getImage("fish_bg.png"), 0, 0, mPaint);
			// The pause button shows its pressed frame, source x 323 instead of 478, while isPause
			// is set.
			if (isPause) {
				g.drawPixmap(menuItem, gameFishPauseX, 190, 323, 9, mPauseWidth, mPauseHeight);
			} else {
				g.drawPixmap(menuItem, gameFishPauseX, 190, 478, 9, mPauseWidth, mPauseHeight);
			}
			// 画计时的三角
			canvas.save();
			canvas.translate(412, 167);
			for (int i = 0; i < timeCount; i++) {
				canvas.drawBitmap(timeTriangle, 0, -30, mPaint);
				canvas.rotate(45);
			}
			canvas.restore();
			// The word number is shown 1-based, so the first word reads 1.
			g.drawText(188, 246, (currentWordCount + 1) + "", fontColor, 40);
			currentWord.drawWord(g);
			for (int i = 0; i < letterImg.length; i++) {
				letterImg[i].drawLetter(canvas);
			}
			hook_ani.paint(canvas);
			// The transit overlay is drawn after the word, letters and hook so it covers them, and
			// it stops being drawn once its animation ends.
			if (isAniTransit) {
				aniTransit.paint(canvas);
				if (aniTransit.isEnd()) {
					isAniTransit = false;
				}
			}
			break;
		case 2:
			canvas.drawBitmap(mAssets.getImage("flower_bg.png"), 0, 0, mPaint);
			// The pause title is drawn only while the pause button is held.
			if (isPause) {
				// 暂停标题
				g.drawPixmap(menuItem, gameFishPauseX, gameFishPauseY, 0, 745, mPauseWidth, mPauseHeight);
			}
			if (isAniButton[0]) {
				aniButton.paint(canvas);
				if (aniButton.isEnd()) {
					isAniButton[0] = false;
				}
			}
			if (isAniButton[1]) {
				aniButton2.paint(canvas);
				if (aniButton2.isEnd()) {
					isAniButton[1] = false;
				}
			}
			if (isAniButton[2]) {
				aniButton3.paint(canvas);
				if (aniButton3.isEnd()) {
					isAniButton[2] = false;
				}
			}
			musicLetter.drawLetter(canvas);
			currentWord.drawWord(g);
			if (isAniTransit) {
				aniTransit.paint(canvas);
				if (aniTransit.isEnd()) {
					isAniTransit = false;
				}
			}
			break;
		}
	}

	@Override
	public void resume() {
	}

	@Override
	public void update(float deltaTime) throws IOException {
		List<Input.KeyEvent> keys = game.getInput().getKeyEvents();
		List<Input.TouchEvent> touchs = game.getInput().getTouchEvents();
		// 首先判断加载动画是否为空
		if (load_ani != null) {
			// The loading animation is advanced whenever it exists, whatever the status.
			load_ani.update();
		}
		// 判断点击返回键
		int len = keys.size();
		// Key type 1 with KEYCODE_BACK is the Android back key being released. The method returns
		// at once, so touch events in the same frame are not processed. Outside of play the back
		// key is swallowed.
		for (int i = 0; i < len; i++) {
			Input.KeyEvent event = keys.get(i);
			// 返回键抬起
			if (event.type == 1 && event.keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				if (gameStatus == GAME_RUNING) {
					changeGameStatus(GAME_PAUSE);
				}
				return;
			}
		}
		// 游戏的界面更新
		switch (gameStatus) {
		// GAME_LOADING has no case here, so touches during loading are dropped; only present moves
		// it forward.
		case GAME_RUNING:
			updateGameRunning(keys, touchs, deltaTime);
			break;
		case GAME_OVER:
			updateGameOver(keys, touchs);
			break;
		case GAME_WIN:
			updateGameWin(keys, touchs);
			break;
		case GAME_PAUSE:
			updateGamePause(keys, touchs);
			break;
		case WORD_CHECK:
			updateGameCheck(keys, touchs);
			break;
		}
	}

	private void updateGameOver(List<Input.KeyEvent> keys, List<Input.TouchEvent> touchs) throws IOException {
		switch (mMode) {
		case 1:
			updateFeedOver(keys, touchs);
			break;
		case 2:
			updateMusicOver(keys, touchs);
			break;
		}
	}

	/**
	 * 更新男孩后面的结算面板
	 * 
	 * @param keys
	 * @param touchs
	 * @throws IOException
	 */
	private void updateMusicOver(List<Input.KeyEvent> keys, List<Input.TouchEvent> touchs) throws IOException {
		// Buttons act on a press and release pair. A touch-down inside a button sets its flag, and
		// a touch-up inside it with the flag set fires the button. Every touch-up clears all
		// flags, so a press that slides off a button is dropped.
		int len = touchs.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchs.get(i);
			if (event.type == 0) {
				if (GameTool.inBounds(event, -100, 562, gameBackWidth, gameBackHeight)) {
					isWinButton[0] = true;
				}
				if (GameTool.inBounds(event, 241, 562, gameBackWidth, gameBackHeight)) {
					isWinButton[1] = true;
				}
				if (GameTool.inBounds(event, -50, 680, gameBackWidth, gameBackHeight)) {
					isWinButton[2] = true;
				}
				if (GameTool.inBounds(event, 250, 680, gameBackWidth, gameBackHeight)) {
					isWinButton[3] = true;
				}
			}
			if (event.type == 1) {
				if (GameTool.inBounds(event, -100, 562, gameBackWidth, gameBackHeight)) {
					if (isWinButton[0]) {
						// Next button: at or beyond highLevel the win panel stores the record
						// first; otherwise the next level loads straight away.
						if (mLevel >= highLevel) {
							changeGameStatus(GAME_WIN);
						} else {
							initDataToNextLevel(mMode, mLevel + 1);
						}
					}
				}
				if (GameTool.inBounds(event, 241, 562, gameBackWidth, gameBackHeight)) {
					if (isWinButton[1]) {
						// Buttons 1 and 3 leave for level selection, passing 2 and 1 as the mode
						// argument.
						game.setScreen(new SelectLevelScreen(game, 2));
					}
				}
				if (GameTool.inBounds(event, -50, 680, gameBackWidth, gameBackHeight)) {
					if (isWinButton[2]) {
						changeGameStatus(WORD_CHECK);
					}
				}
				if (GameTool.inBounds(event, 250, 680, gameBackWidth, gameBackHeight)) {
					if (isWinButton[3]) {
						game.setScreen(new SelectLevelScreen(game, 1));
					}
				}
				for (int n = 0; n < isWinButton.length; n++) {
					isWinButton[n] = false;
				}
			}
		}
	}

	/**
	 * 更新鱼游戏成功界面
	 * 
	 * @param keys
	 * @param touchs
	 * @throws IOException
	 */
	private void updateFeedOver(List<Input.KeyEvent> keys, List<Input.TouchEvent> touchs) throws IOException {
		// Same press and release pattern as the mode-2 report, but only while isShowOverButton is
		// set. The flags are still cleared on every touch-up.
		int len = touchs.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchs.get(i);
			if (isShowOverButton && event.type == 0) {
				// The next button cannot be pressed without at least one cone.
				if (GameTool.inBounds(event, -100, 418, gameBackWidth, gameBackHeight) && coneCount != 0) {
					isWinButton[0] = true;
				}
				if (GameTool.inBounds(event, 241, 418, gameBackWidth, gameBackHeight)) {
					isWinButton[1] = true;
				}
				if (GameTool.inBounds(event, -50, 537, gameBackWidth, gameBackHeight)) {
					isWinButton[2] = true;
				}
				if (GameTool.inBounds(event, 250, 538, gameBackWidth, gameBackHeight)) {
					isWinButton[3] = true;
				}
			}
			if (event.type == 1) {
				if (isShowOverButton) {
					if (GameTool.inBounds(event, -100, 418, gameBackWidth, gameBackHeight)) {
						if (isWinButton[0]) {
								if (mLevel >= highLevel) {
									changeGameStatus(GAME_WIN);
								} else {
									initDataToNextLevel(mMode, mLevel + 1);
								}
						}
					}
					if (GameTool.inBounds(event, 241, 418, gameBackWidth, gameBackHeight)) {
						if (isWinButton[1]) {
							// This exit disposes the screen's resources before switching screens.
							dispose();
							game.setScreen(new SelectLevelScreen(game, 1));
						}
					}
					if (GameTool.inBounds(event, -50, 537, gameBackWidth, gameBackHeight)) {
						if (isWinButton[2]) {
							changeGameStatus(WORD_CHECK);
						}
					}
					if (GameTool.inBounds(event, 250, 538, gameBackWidth, gameBackHeight)) {
						if (isWinButton[3]) {
							game.setScreen(new SelectLevelScreen(game, 2));
						}
					}
				}
				for (int n = 0; n < isWinButton.length; n++) {
					isWinButton[n] = false;
				}
			}
		}
	}

	/**
	 * 游戏成功面板更新
	 * 
	 * @param keys
	 * @param touchs
	 * @throws IOException
	 */
	private void updateGameWin(List<Input.KeyEvent> keys, List<Input.TouchEvent> touchs) throws IOException {
		// Two buttons: the first loads the next level, and the second returns to the report. That
		// return reaches gameOverInitRes with frontStatus GAME_WIN, so the score is not written a
		// second time.
		int len = touchs.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchs.get(i);
			if (event.type == 0) {
				if (GameTool.inBounds(event, 32, 452, 185, gameBackHeight)) {
					isWinButton[0] = true;
				}
				if (GameTool.inBounds(event, 270, 452, gameBackWidth, gameBackHeight)) {
					isWinButton[1] = true;
				}
			}
			if (event.type == 1) {
				if (GameTool.inBounds(event, 32, 452, 185, gameBackHeight)) {
					if (isWinButton[0]) {
						// initDataToNextLevel caps the level index at 8.
						initDataToNextLevel(mMode, mLevel + 1);
					}
				}
				if (GameTool.inBounds(event, 270, 452, gameBackWidth, gameBackHeight)) {
					if (isWinButton[1]) {
						changeGameStatus(GAME_OVER);
					}
				}
				for (int n = 0; n < isWinButton.length; n++) {
					isWinButton[n] = false;
				}
			}
		}
	}

	private void updateGameCheck(List<Input.KeyEvent> keys, List<Input.TouchEvent> touchs) {
		int len = touchs.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchs.get(i);
			if (passWordView != null) {
				// A result of 1 from the password view leaves for level selection in the current
				// mode.
				if (passWordView.update(event) == 1) {
					game.setScreen(new SelectLevelScreen(game, mMode));
				}
			}
		}
	}

	/**
	 * 更新游戏暂停界面
	 * 
	 * @param keys
	 * @param touchs
	 */
	private void updateGamePause(List<Input.KeyEvent> keys, List<Input.TouchEvent> touchs) {
		// The continue, back and sound buttons each need both press and release inside their area.
		// The sound toggle flips only Setting.soundEnabled; music follows the setting when play
		// resumes through changeGameStatus.
		int len = touchs.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchs.get(i);
			if (event.type == 0) {
				if (GameTool.inBounds(event, gameContinueX, gameContinueY, mPauseWidth, mPauseHeight)) {
					isContinue = true;
				}
				if (GameTool.inBounds(event, gameBackX, gameBackY, gameBackWidth, gameBackHeight)) {
					isBack = true;
				}
				// 声音设置
				if (GameTool.inBounds(event, 154, 89, 142, 100)) {
					isSettingSound = true;
				}
			}
			if (event.type == 1) {
				if (GameTool.inBounds(event, gameBackX, gameBackY, gameBackWidth, gameBackHeight)) {
					if (isBack) {
						game.setScreen(new SelectLevelScreen(game, mMode));
						if (Setting.soundEnabled) {
							mAssets.playBtnClick();
						}
					}
				}
				if (GameTool.inBounds(event, gameContinueX, gameContinueY, mPauseWidth, mPauseHeight)) {
					if (isContinue) {
						// Returning to play from the pause status keeps the existing game objects
						// and restarts the music if sound is on.
						changeGameStatus(GAME_RUNING);
						if (Setting.soundEnabled) {
							mAssets.playBtnClick();
						}
					}
				}
				if (GameTool.inBounds(event, 154, 89, 142, 100)) {
					if (isSettingSound) {
						Setting.soundEnabled = !Setting.soundEnabled;
					}
				}
				isContinue = false;
				isBack = false;
				isSettingSound = false;
			}

		}
	}

	/**
	 * 更新游戏运行
	 * 
	 * @param keys
	 * @param touchs
	 * @param deltaTime
	 */
	private void updateGameRunning(List<Input.KeyEvent> keys, List<Input.TouchEvent> touchs, float deltaTime) {
		switch (mMode) {
		case 1:
			updapteFeed(keys, touchs, deltaTime);
			break;
		case 2:
			updateMusic(keys, touchs, deltaTime);
			break;
		}
	}

	/**
	 * @param keys
	 * @param touchs
	 * @param deltaTime
	 */
	private void updateMusic(List<Input.KeyEvent> keys, List<Input.TouchEvent> touchs, float deltaTime) {
		int len = touchs.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchs.get(i);
			int x = event.x;
			int y = event.y;
			if (event.type == 0) {
				// 暂停
				if (GameTool.inBounds(event, 0, 745, mPauseWidth, mPauseHeight)) {
					isPause = true;
				}
				// 第一个按钮
				if (GameTool.inCircleBounds(event, 80, 646, 80)) {
					isAniButton[0] = true;
					aniButton.rePlay();
				}
				// 第二个按钮
				if (GameTool.inCircleBounds(event, 240, 603, 80)) {
					isAniButton[1] = true;
					aniButton2.rePlay();
				}
				// 第三个按钮
				if (GameTool.inCircleBounds(event, 401, 647, 80)) {
					isAniButton[2] = true;
					aniButton3.rePlay();
				}

			}
			if (event.type == 1) {
				// 游戏的暂停
				if (GameTool.inBounds(event, 0, 745, mPauseWidth, mPauseHeight)) {
					if (isPause) {
						changeGameStatus(GAME_PAUSE);
						if (Setting.soundEnabled) {
							mAssets.playBtnClick();
						}
					}
				}
				// 第一个按钮
				if (GameTool.inCircleBounds(event, 80, 646, 80)) {
					// Unlike the other two buttons, the first is handled only while isAniButton[0]
					// is still set; presentRuning clears it when the animation ends.
					if (isAniButton[0]) {
						// setGrade's result indexes the six-entry gradeScore, so it must be in
						// 0..5. MISS and WRONG show a random letter and leave the missing letter
						// in place; any other grade consumes the first missing letter and advances
						// currentLetter.
						if (lackLetterArray.size() > 0) {
							int grade = musicLetter.setGrade(0, musicLetter.letterPosX, musicLetter.letterPosY);
							gradeScore[grade]++;
							musicLetter.sefDefult();
							if (grade == Assets.MUSIC_GRADE_WRONG || grade == Assets.MUSIC_GRADE_MISS) {
								musicLetter.isShowRandomLetter = true;
								currentWord.isShowWord = false;
							} else {
								musicLetter.isShowRandomLetter = false;
								musicLetter.showRandomLetterCount = 0;
								currentWord.isShowWord = true;
							}
							if (Setting.soundEnabled) {
								// A MUSIC_GRADE_DOUBLE hit on this button also plays the double
								// sound.
								if (grade == Assets.MUSIC_GRADE_DOUBLE) {
									if (Setting.soundEnabled) {
										mAssets.playDoubleSound();
									}
								}
								mAssets.playFlowerBtnClick(0);
							}
							if (!musicLetter.isShowRandomLetter) {
								lackLetterArray.remove(0);
								currentWord.changeLetter(currentLetter);
								currentLetter++;
							}
							if (lackLetterArray.size() == 0) {
								isShowLetter3 = true;
								currentWord.changeLetterAll();
							}
						} else {
							isShowLetter3 = true;
							currentWord.changeLetterAll();
						}
					}
				}
				// 第二个按钮
				if (GameTool.inCircleBounds(event, 240, 603, 80)) {
					// Same grading as the first button, passing button index 1 to setGrade. Once
					// no letters are missing, a release just shows the whole word.
					if (lackLetterArray.size() > 0) {
						int grade = musicLetter.setGrade(1, musicLetter.letterPosX, musicLetter.letterPosY);
						gradeScore[grade]++;
						musicLetter.sefDefult();
						if (grade == Assets.MUSIC_GRADE_WRONG || grade == Assets.MUSIC_GRADE_MISS) {
							musicLetter.isShowRandomLetter = true;
							currentWord.isShowWord = false;
						} else {
							musicLetter.isShowRandomLetter = false;
							musicLetter.showRandomLetterCount = 0;
							currentWord.isShowWord = true;
						}
						if (Setting.soundEnabled) {
							mAssets.playFlowerBtnClick(1);
						}
						if (!musicLetter.isShowRandomLetter) {
							lackLetterArray.remove(0);
							currentWord.changeLetter(currentLetter);
							currentLetter++;
						}
						if (lackLetterArray.size() == 0) {
							isShowLetter3 = true;
							currentWord.changeLetterAll();
						}
					} else {
						isShowLetter3 = true;
						currentWord.changeLetterAll();
					}
				}
				// 第三个按钮
				if (GameTool.inCircleBounds(event, 401, 647, 80)) {
					// Same grading with button index 2.
					if (lackLetterArray.size() > 0) {
						int grade = musicLetter.setGrade(2, musicLetter.letterPosX, musicLetter.letterPosY);
						gradeScore[grade]++;
						musicLetter.sefDefult();
						if (grade == Assets.MUSIC_GRADE_WRONG || grade == Assets.MUSIC_GRADE_MISS) {
							musicLetter.isShowRandomLetter = true;
							currentWord.isShowWord = false;
						} else {
							musicLetter.isShowRandomLetter = false;
							musicLetter.showRandomLetterCount = 0;
							currentWord.isShowWord = true;
						}
						if (Setting.soundEnabled) {
							mAssets.playFlowerBtnClick(2);
						}
						if (!musicLetter.isShowRandomLetter) {
							lackLetterArray.remove(0);
							currentWord.changeLetter(currentLetter);
							currentLetter++;
						}
						if (lackLetterArray.size() == 0) {
							isShowLetter3 = true;
							currentWord.changeLetterAll();
						}
					} else {
						isShowLetter3 = true;
						currentWord.changeLetterAll();
					}
				}
				isPause = false;
			}
		}
		// Animations advance only while their flags are set. The null checks cover the buttons and
		// overlay that disposeRuning has set to null.
		if (isAniButton[0]) {
			if (aniButton != null) {
				aniButton.update();
			}
		}
		if (isAniButton[1]) {
			if (aniButton2 != null) {
				aniButton2.update();
			}
		}
		if (isAniButton[2]) {
			if (aniButton3 != null) {
				aniButton3.update();
			}
		}
		if (isAniTransit) {
			if (aniTransit != null) {
				aniTransit.update();
			}
		}
	}

	/**
	 * 播放当前字母填写完后的动画
	 */
	private void playAniTransit() {
		// Restarts the overlay; presentRuning draws it until its animation ends.
		isAniTransit = true;
		aniTransit.rePlay();
	}

	/**
	 * 更换单词
	 */
	public void ChangWord() {
		// Moves mode 2 to the next word. For example, with 5 words, finishing the fifth raises
		// currentWordCount to 5, which is not below the length, so the report opens.
		currentLetter = 0;
		playAniTransit();
		if (Setting.soundEnabled) {
			mAssets.playDoubleSound();
		}
		currentWordCount++;
		if (currentWordCount < levelWord[1].length) {
			currentWord_cn = levelWord[1][currentWordCount];
			currentWord_en = levelWord[0][currentWordCount];
			currentWord.changeWord(currentWord_en, currentWord_cn);
		} else {
			changeGameStatus(GAME_OVER);
		}
	}

	/**
	 * 更新鱼游戏的的方法
	 * 
	 * @param keys
	 * @param touchs
	 * @param deltaTime
	 */
	private void updapteFeed(List<Input.KeyEvent> keys, List<Input.TouchEvent> touchs, float deltaTime) {
		int len = touchs.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchs.get(i);
			int touchX = event.x;
			int touchY = event.y;
			// A touch-down on the pause button or the word-sound button only records the press.
			if (event.type == 0) {
				if (GameTool.inBounds(event, gameFishPauseX, gameFishPauseY, mPauseWidth, mPauseHeight)) {
					isPause = true;
				}
				// 游戏题目播放声音按键
				if (GameTool.inBounds(event, 348, 14, mPauseWidth, mPauseHeight)) {
					isPlayWordSound = true;
				}
			}
			if (event.type == 1) {
				// isPause is cleared on every touch-up, and the pause below fires on any release
				// inside the button, whether or not the press began there.
				isPause = false;
				// 游戏的暂停
				if (GameTool.inBounds(event, gameFishPauseX, gameFishPauseY, mPauseWidth, mPauseHeight)) {
					changeGameStatus(GAME_PAUSE);
					if (Setting.soundEnabled) {
						mAssets.playBtnClick();
					}
				}
				// 题目声音按键，抬起时播放当前单词的声音
				if (GameTool.inBounds(event, 348, 14, mPauseWidth, mPauseHeight)) {
					if (isPlayWordSound) {
						if (Setting.soundEnabled) {
							try {
								playWordSound(mLevel, currentWord_en);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
				// Every letter under the release point is checked, so overlapping letters can all
				// react to one tap. A letter that the current word accepts gets isMoveToHook set.
				for (Letter l : letterImg) {
					if (l.touchLetter(touchX, touchY)) {
						if (Setting.soundEnabled) {
							mAssets.playFlowerBtnClick(1);
						}
						// 如果触摸点击后
						if (currentWord.isCollect(l.getLetter())) {
							l.isMoveToHook = true;
						}
						if (currentWord.isLetterFill()) {
							// The completed word is counted only once, and the report opens when
							// the count reaches the word total.
							if (isRunningUpdate) {
								playAniTransit();
								if (Setting.soundEnabled) {
									mAssets.playDoubleSound();
								}
								currentWordCount++;
								isRunningUpdate = false;
								// 刷新word的的个数
								if (currentWordCount == levelWord[1].length) {
									changeGameStatus(GAME_OVER);
								}
							}
							// The bound check keeps the index inside levelWord after the last word
							// has been counted.
							if (currentWordCount < levelWord[1].length) {
								currentWord_cn = levelWord[1][currentWordCount];
								currentWord_en = levelWord[0][currentWordCount];
							}
						}
					}
				}
			}
		}
		// The hook animates every frame; the transit overlay animates only while it is playing.
		if (hook_ani != null) {
			hook_ani.update();
		}
		if (isAniTransit) {
			if (aniTransit != null) {
				aniTransit.update();
			}
		}
	}

	/**
	 * 恢复游戏运行
	 */
	public void resumeGame() {
		// Switches back to play from whatever the current status is; coming from the pause status,
		// the game objects are kept.
		changeGameStatus(GAME_RUNING);
	}

	/**
	 * 播放单词的声音的方法
	 * 
	 * @param level
	 *            关卡数
	 * @param word
	 *            当前单词
	 */
	public void playWordSound(int level, String word) throws IOException {
		String strLevel = "";
		// Levels 0 to 8 map to folders level1 to level9; any other level leaves the folder string
		// empty. For example, level 2 and the word "cat" give the path
		// letter_sound/level3/cat.wav.
		switch (level) {
		case 0:
			strLevel = "letter_sound/level1";
			break;
		case 1:
			strLevel = "letter_sound/level2";
			break;
		case 2:
			strLevel = "letter_sound/level3";
			break;
		case 3:
			strLevel = "letter_sound/level4";
			break;
		case 4:
			strLevel = "letter_sound/level5";
			break;
		case 5:
			strLevel = "letter_sound/level6";
			break;
		case 6:
			strLevel = "letter_sound/level7";
			break;
		case 7:
			strLevel = "letter_sound/level8";
			break;
		case 8:
			strLevel = "letter_sound/level9";
			break;
		}
		// The sound loads and plays only if the host activity reports the file exists, so the game
		// object must be a MainActivity.
		if (((MainActivity) game).isHaveFile(strLevel, word + ".wav")) {
			wordSound = game.getAudio().newSound(strLevel + "/" + word + ".wav");
			wordSound.play(5f);
		}
	}

}
