/*
 * Models one on-screen letter sprite with two behaviours chosen by mMode. In mode 1 it wanders
 * inside the water band: changeCood picks a heading, iscollide2 and isCollide turn it at the
 * edges, and moveTo shifts it one pixel per axis. In mode 2 it falls down one of three tracks
 * through musicPosMove, and setGrade scores a tap by where the sprite sits inside fixed Y zones.
 * drawLetter renders the sprite and, in mode 2, decoy letters on the other tracks plus a rising
 * grade badge that setGrade arms through isShowGrade and gradeType. Letter bitmaps are looked up
 * from Assets by character.
 */
package com.ralvolor.lettertap.component;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.ralvolor.lettertap.Assets;
import com.ralvolor.lettertap.Setting;
import com.engine.game.framework.Game;

import java.util.ArrayList;
import java.util.Random;

public class Letter {
	/**
	 * Selects the behaviour: 1 is wandering in the water band, 2 is falling down a track; other
	 * values make the mode switches do nothing.
	 */
	public int mMode;// 游戏模式
	/**
	 * Track index 0, 1 or 2, which maps to X 30, 193 or 353 in musicPosMove and is compared with
	 * the tapped track in setGrade.
	 */
	public int posMode;// 音符位置
	int button_type;
	public boolean  isMoveToHook = false;
	/**
	 * Target point that changeCood(int, int) walks the sprite toward.
	 */
	public int hookPosX = 383;
	public int hookPosY = 453;
	/**
	 * Pixels moved per axis by each moveTo call, so a mode-2 letter falls 1 px per musicPosMove.
	 */
	private int letterSpeedY = 1;// 移动速度
	private int letterSpeedX = 1;// 移动速度
	public int letterPosX = 0;// 贴图x坐标
	public int letterPosY = 0;// 贴图y坐标

	private Bitmap letter_bitmap;// 贴图

	public static int firstFishX =240;
	public static int firstFishY =600;

	private int lType = 0;
	private char currentLetter;// 英文字母
	Game game;

	/**
	 * Top Y of the band the letter may wander in; isCollide and isInsideWater use 854 as the
	 * bottom and 480 as the width.
	 */
	private int waterPoint = 450;
	int direction = 3;//1、2、3、4 分别代表向右、向左、向下、向上
	private boolean isGivedir = true;
	public int letterCount = 0;// 屏幕上英文字母的数量
	public boolean isChangeLetterType = true;

	Paint paint;// 画笔
	Random random;// 随机数
	/**
	 * Flip-flop used by drawLetter to draw the sprite only on every other frame while
	 * isChangeLetterType is false.
	 */
	private boolean isShirely = false;

	/*************************** 模式二（音符） ******************************/
	private int musicStartY = 145;
	public boolean isShowGrade = false;//评分效果
	public boolean isShowDouble = false;
	Paint linePaint ;
	/**
	 * Slots 0 to 5 are grade badges sliced from one sheet; slot 6 is the combo label drawn beside
	 * a badge.
	 */
	private Bitmap[] gradeArray = new Bitmap[7];
	// 0：很好，1：不错，2：还可以，3：好像是哦，4：连击，5：失误，6：小数字
	public int gradeType = -1;
	private int lastGradeType = 0;
	public int gradePosX = 0;
	public int gradePosY = 0;
	/**
	 * Rise of the grade badge in pixels; drawLetter adds 2 per frame and hides the badge at 50.
	 */
	private int showGradCount = 0;
	/**
	 * Current combo length; it grows on consecutive good or perfect hits and is reset by a wrong
	 * track, bad or wrong grade.
	 */
	private int doubleCount = 0;
	Bitmap smallNum[]=new Bitmap[10];//小数字
	
	//随机显示字母
	public boolean isShowRandomLetter = false;
	/**
	 * Counts calls to randomLetterImg; showRandomLetter re-picks decoys only while this is below
	 * 2, so a set is picked once and then reused until a caller resets the count.
	 */
	public int showRandomLetterCount = 0;
	Bitmap tempRandomImg = null;
	Bitmap tempRandomImg1 = null;
	
	/**
	 * 构造方法
	 * 
	 * @param game
	 *            Game对象
	 * @param value
	 *            英文字母
	 */
	public Letter(Game game, char value, int mode, int posx, int posy) {
		/**
		 * 给全局变量赋值
		 */
		this.currentLetter = value;
		this.letterPosX = posx;
		this.letterPosY = posy;
		// The stored position is replaced here: X is random in 0..479 and Y in 450..844, so the
		// letter always starts inside the water band.
		this.letterPosX = (int) (Math.random() * 480);
		this.letterPosY = waterPoint	+ (int) (Math.random() * (845 - waterPoint));
		this.mMode = mode;
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xFF757575);
		paint.setTextSize(40);
		linePaint = new Paint();
		linePaint.setStrokeWidth(5);
		linePaint.setColor(0xFF757575);
		letter_bitmap = Assets.getInstance(game).getLetterImg(value);
		random = new Random();

		this.game = game;

	}
	
	/**
	 * 构造方法
	 * 
	 * @param game
	 *            Game对象
	 */
	public Letter(Game game, int mode, int posMode) {
		paint = new Paint();
		random = new Random();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xFF757575);
		/************************* 音符使用 **************************************/
		this.game = game;
		this.mMode = mode;
		this.posMode = posMode;
		letterPosY = musicStartY;
		// The grade sheet is sliced into six 98x57 rows at Y 0, 57 … 285, then a 98x50 strip at Y
		// 338 goes into slot 6.
		Bitmap tempImg = Assets.getInstance(game).getImage("grade.png");
		for (int i = 0; i < 6; i++) {
			gradeArray[i] = Bitmap.createBitmap(tempImg, 0, i * 57, 98, 57);
		}
		gradeArray[6] = Bitmap.createBitmap(tempImg, 0, 338, 98, 50);
		// The number sheet is cut into ten 32x47 digits side by side, with digit i starting at X
		// i*32.
		tempImg = Assets.getInstance(game).getImage("gradenum.png");
		for(int i=0;i<smallNum.length;i++){
			if(smallNum[i]==null){
				smallNum[i] = Bitmap.createBitmap(tempImg,i*32,0, 32,47);
			}				
		}
		// The two sheet images are released only after slicing, because the slices above are cut
		// from them.
		Assets.getInstance(game).freeImage("grade.png");
		Assets.getInstance(game).freeImage("gradenum.png");
		// In mode 2 this makes 'c' the starting letter; in mode 1 a random letter is picked
		// instead.
		changeLetter('c');
		
	}

	/**
	 * 设置默认值
	 */
	public void sefDefult() {
		// Puts the sprite back at its start state: mode 1 takes a new random letter at the shared
		// first position (240, 600); mode 2 keeps its letter, returns to the top at Y 145 and
		// picks a random track from 0 to 2.
		switch (mMode) {

		case 1:
			// 重新设置x y
			changeLetter(currentLetter);
			letterPosX = firstFishX;
			letterPosY = firstFishY;
			break;
		case 2:
			letterPosY = musicStartY;
			changeLetter(currentLetter);
			int temp = random.nextInt(3);
			switch (temp) {
			case 0:
				posMode = 0;
				break;
			case 1:
				posMode = 1;
				break;
			case 2:
				posMode = 2;
				break;
			}
			break;
		}
	}

	/**
	 * 绘制贴图
	 * 
	 * @param canvas
	 *            画布
	 */
	public void drawLetter(Canvas canvas) {
		if (letter_bitmap != null) {
			// When isChangeLetterType is false the sprite blinks, appearing on one call and
			// skipped on the next.
			if (!isChangeLetterType) {
				if (isShirely) {
					canvas.drawBitmap(letter_bitmap, letterPosX, letterPosY,
							null);
					isShirely = false;
				} else {
					isShirely = true;
				}
			} else {
				canvas.drawBitmap(letter_bitmap, letterPosX, letterPosY, null);
			}
		}

		if (mMode == 2) {// 音符效果
			if (isShowRandomLetter) {
				showRandomLetter(canvas);
			}
			// The badge starts at Y 370 and rises 2 px per frame, so it is drawn for 25 frames
			// (counts 0 to 48); on the frame the count reaches 50, the badge is hidden and the
			// count is reset.
			if (isShowGrade && showGradCount<50) {
				canvas.drawBitmap(gradeArray[gradeType], 145,370-showGradCount,null);
				if (isShowDouble) {
					canvas.drawBitmap(gradeArray[6],145+gradeArray[0].getWidth(),370-showGradCount,null);
					// Combo digits start 40 px to the right of the combo label and use digit width
					// 32.
					Assets.getInstance(game).showImgNum(doubleCount, 145+gradeArray[0].getWidth()+40, 370-showGradCount, canvas, smallNum,smallNum[0].getWidth());
				}	
				showGradCount+=2;
			}else{
				isShowGrade = false;
				showGradCount = 0;
			}
		}
	}
	//随机干扰显示字母出现
	private void showRandomLetter(Canvas canvas){
		// Draws two decoys at the X positions of the tracks the real letter is not on, at the same
		// Y, so the player must find the real letter. On the first call the count goes from 0 to 1
		// with the first decoy and from 1 to 2 with the second, and both images are then kept.
		switch (posMode) {
		case 0:
			//绘制另外两条轨道上的字母
			if(showRandomLetterCount<2){
				tempRandomImg = randomLetterImg();
			}
			canvas.drawBitmap(tempRandomImg, 193, letterPosY, null);		
			if(showRandomLetterCount<2){
				tempRandomImg1 = randomLetterImg();
			}
			canvas.drawBitmap(tempRandomImg1, 353, letterPosY, null);	
			break;
		case 1:
			//绘制另外两条轨道上的字母
			if(showRandomLetterCount<2){
				tempRandomImg = randomLetterImg();
			}
			canvas.drawBitmap(tempRandomImg, 30, letterPosY, null);		
			if(showRandomLetterCount<2){
				tempRandomImg1 = randomLetterImg();
			}
			canvas.drawBitmap(tempRandomImg1, 353, letterPosY, null);	
			break;
		case 2:
			//绘制另外两条轨道上的字母
			if(showRandomLetterCount<2){
				tempRandomImg = randomLetterImg();
			}
			canvas.drawBitmap(tempRandomImg, 30, letterPosY, null);		
			if(showRandomLetterCount<2){
				tempRandomImg1 = randomLetterImg();
			}
			canvas.drawBitmap(tempRandomImg1, 193, letterPosY, null);	
			break;
		}
	}
	public Bitmap randomLetterImg(){
		// 'a' + [0,26) gives 'a'..'z'. The loop keeps drawing until the decoy differs from the
		// current letter.
		char c = (char) ('a' + Math.random() * 26);
		while (c == currentLetter) {
			c = (char) ('a' + Math.random() * 26);
		}
		Log.i("randomC==",c+"");
		showRandomLetterCount++;
		return Assets.getInstance(game).getLetterImg(c);
	}

	/**
	 * 设置评分等级
	 * 
	 * @param track
	 *            被按下的轨道位置
	 */
	public int setGrade(int track,int x,int y) {
		// The previous grade is kept before any change so the combo logic below can look at it.
		lastGradeType = gradeType;
		if (!isShowGrade){
			isShowGrade = true;
		}
		gradePosX = x;
		gradePosY = y;
		isShowDouble = false;
		int tempA = 0;
		int tempB = 0;
		int tempC = 0;
		int tempD = 0;
		System.out.println("posMode"+posMode);
		// A tap on a track other than the letter's own is graded wrong and ends the combo at once.
		if(posMode != track){
			doubleCount = 0;
			gradeType = Assets.MUSIC_GRADE_WRONG;
			return gradeType;
		}
		// The sprite's vertical extent is compared with four bounds A < B < C < D. For example, on
		// track 0 a sprite 80 px tall tapped at Y 600 spans 600..680, strictly between B 590 and C
		// 690, so it is graded perfect.
		int topY = y;
		int bottomY = y+letter_bitmap.getHeight();
		// Tracks 0 and 2 share one set of zone bounds; the middle track uses higher ones. Fully
		// inside A..B or C..D is good. Strictly between B and C is perfect.
		switch (track) {
		case 0:
		case 2:
			tempA = 570;
			tempB = 590;
			tempC = 690;
			tempD = 740;
			break;
		case 1:
			tempA = 525;
			tempB = 545;
			tempC = 645;
			tempD = 690;
			break;
		}

		if((tempA<=topY&&bottomY<=tempB)||(tempC<=topY&&bottomY<=tempD)){
			gradeType = Assets.MUSIC_GRADE_GOOD;//优秀
			if(lastGradeType!=Assets.MUSIC_GRADE_BAD||lastGradeType!=Assets.MUSIC_GRADE_WRONG||lastGradeType!=Assets.MUSIC_GRADE_MISS||lastGradeType!=-1){
				doubleCount++;
				// From the second hit in a row, the grade becomes DOUBLE and the combo count is shown.
				if(doubleCount>1){
					isShowDouble = true;
					gradeType = Assets.MUSIC_GRADE_DOUBLE;
				}
			}
			Log.i("Test","优秀1");
		}else if(tempB<topY&&bottomY<tempC){
			gradeType = Assets.MUSIC_GRADE_PERFET;//完美
			if(lastGradeType!=Assets.MUSIC_GRADE_BAD||lastGradeType!=Assets.MUSIC_GRADE_WRONG||lastGradeType!=Assets.MUSIC_GRADE_MISS||lastGradeType!=-1){
				doubleCount++;
				if(doubleCount>1){
					isShowDouble = true;
					gradeType = Assets.MUSIC_GRADE_DOUBLE;
				}
			}
			Log.i("Test","完美");
		}else if((tempB>=topY&&topY>=tempA&&bottomY>tempB&&bottomY<tempC)||(tempB<topY&&topY<=tempC&&bottomY>=tempC&&bottomY<=tempD)){
			gradeType = Assets.MUSIC_GRADE_GOOD;//优秀
			if(lastGradeType!=Assets.MUSIC_GRADE_BAD||lastGradeType!=Assets.MUSIC_GRADE_WRONG||lastGradeType!=Assets.MUSIC_GRADE_MISS||lastGradeType!=-1){
				doubleCount++;
				if(doubleCount>1){
					isShowDouble = true;
					gradeType = Assets.MUSIC_GRADE_DOUBLE;
				}
			}
			Log.i("Test","优秀2");
		}else if((topY<tempD&&tempD<bottomY)||(topY<tempA&&tempA<bottomY)){
			gradeType = Assets.MUSIC_GRADE_BAD;//差
			doubleCount = 0;
			isShowDouble = false;
			Log.i("Test","差");
		}else if((topY>=tempD)||(bottomY<=tempA)){
			gradeType = Assets.MUSIC_GRADE_WRONG;//失误
			doubleCount = 0;
			isShowDouble = false;
			Log.i("Test","失误");
		}
		return gradeType;
	}

	// 调整方向
	public void changeCood(int mMode) {
		// In mode 1 the heading is re-chosen only when the sprite sits exactly on an edge. Each
		// heading then picks one of two moveTo cases at random: right gives 1 or 2, left 4 or 5,
		// down 7 or 8, up 10 or 11.
		switch (mMode) {
		case 1:
			if (iscollide2()) {
				direction = isCollide();
			}
			switch (direction) {
			case 1://右
				moveTo((int) (1 + Math.random() * 2));
				break;
			case 2://左
				moveTo((int) (4 + Math.random() * 2));
				break;
			case 3://下
				moveTo((int) (7 + Math.random() * 2));
				break;
			case 4://上
				moveTo((int) (10 + Math.random() * 2));
				break;
			}
			break;
		case 2:
			musicPosMove();
			break;
		}
	}

	private void musicPosMove() {
		// In mode 2 this reloads the bitmap for the current letter, so a letter set through
		// musicMove is shown.
		changeLetter(currentLetter);
		// 根据类型设置移动的贴图
		switch (posMode) {
		case 0:
			letterPosX = 30;
			break;// 左边
		case 1:
			letterPosX = 193;
			break;// 中间
		case 2:
			letterPosX = 353;
			break;// 右边
		}
		//音符下降的速度
		moveTo(8);
		// Starting at Y 145 and falling 1 px per call, the sprite reaches 854 after 709 calls and
		// wraps back to the top.
		if(letterPosY==854){
			letterPosY = this.musicStartY;
		}
	}

	private boolean isInsideWater()

	{
		if (letterPosY > waterPoint && letterPosY < 854 && letterPosX > 0
				&& letterPosX < 480) {
			return true;
		} else
			return false;

	}

	private int isCollide() {
		// Right is the default. The checks run in order and later ones win, so a sprite on the
		// bottom edge always heads up, even if it is also on a side edge.
		int dir = 1;
		if (letterPosX == 0) {
			dir = 1;
		} // 碰到左边 转向右边
		if (letterPosX == 480 - letter_bitmap.getWidth()) {
			dir = 2;// 碰到右边 转向左边
		}
		if (letterPosY == waterPoint) {
			dir = 3;
		} // 碰到上边 转向下边
		if (letterPosY == 854 - letter_bitmap.getHeight()) {
			dir = 4;
		} // 碰到下边 转向上面
		return dir;
	}

	private boolean iscollide2() {
		boolean right = false;
		if (letterPosX == 0) {
			right = true;
		}
		if (letterPosX == 480 - letter_bitmap.getWidth()) {
			right = true;
		}
		if (letterPosY == waterPoint) {
			right = true;
		}
		if (letterPosY == 854 - letter_bitmap.getHeight()) {
			right = true;
		}
		// Outside 0..480 by 0..854 the sprite is sent back to its start state by sefDefult.
		if (letterPosX < 0 || letterPosX > 480 || letterPosY < 0
				|| letterPosY > 854) {
			sefDefult();
		} // 如果在不可知区域则把数值初始化
		return right;
	}

	public int randomCood(int aa) {
		// 随机生成方向需要封装
		return random.nextInt(100);
	}
	//根据传过来的值来决定移动的方向
	public void moveTo(int temp) {
		switch (temp) {
		case 1:
			letterPosX += letterSpeedX;
			letterPosY -= letterSpeedY;
			break;// 右上
		case 2:
			letterPosX += letterSpeedX;
			break;// 右
		case 3:
			letterPosX += letterSpeedX;
			letterPosY += letterSpeedY;
			break;// 右下
		case 4:
			letterPosX -= letterSpeedX;
			letterPosY -= letterSpeedY;
			break;// 左上
		case 5:
			letterPosX -= letterSpeedX;
			break;// 左
		case 6:
			letterPosX -= letterSpeedX;
			letterPosY += letterSpeedY;
			break;// 左下
		case 7:
			letterPosX -= letterSpeedX;
			letterPosY += letterSpeedY;
			break;// 左下
		case 8:
			letterPosY += letterSpeedY;
			break;// 下
		case 9:
			letterPosX += letterSpeedX;
			letterPosY += letterSpeedY;
			break;// 右下
		case 10:
			letterPosX -= letterSpeedX;
			letterPosY -= letterSpeedY;
			break;// 左上
		case 11:
			letterPosY -= letterSpeedY;
			break;// 上
		case 12:
			letterPosX += letterSpeedX;
			letterPosY -= letterSpeedY;
			break;// 右上
		}

	}

	// 改变英文字母
	public void changeLetter(ArrayList<Character> lackLetterArray) {
		// In mode 1 the letter is drawn from the given list; an empty list makes get(0) throw
		// IndexOutOfBoundsException. Mode 2 ignores the list and picks any letter from a to z.
		switch (mMode) {
		case 1:// 单机模式
			int temp = (int) (Math.random() * lackLetterArray.size());
			char c = lackLetterArray.get(temp);
			this.currentLetter = c;
			letter_bitmap = Assets.getInstance(game).getLetterImg(c);
			break;
		case 2:// 音符模式
			char c1 = (char) ('a' + Math.random() * 26);
			this.currentLetter = c1;
			letter_bitmap = Assets.getInstance(game).getLetterImg(c1);
			break;
		}
	}

	// 改变英文字母
	public void changeLetter(char cChar) {
		// In mode 1 the argument is not used and a random letter is picked; only mode 2 takes
		// cChar.
		switch (mMode) {
		case 1:
			char c = (char) ('a' + Math.random() * 26);
			this.currentLetter = c;
			letter_bitmap = Assets.getInstance(game).getLetterImg(c);
			break;
		case 2:
			this.currentLetter = cChar;
			letter_bitmap = Assets.getInstance(game).getLetterImg(cChar);
			break;
		}

	}

	// 获得当前英文字母
	public char getLetter() {
		return currentLetter;
	}

	// 判断是否触摸到英文字母
	public boolean isTouchLetter(int posX, int posY) {
		// Bounds are strict, so a touch exactly on the sprite's edge does not count as a hit.
		if (posX > letterPosX
				&& posX < letterPosX + letter_bitmap.getWidth()
				&& posY > letterPosY
				&& posY < letterPosY + letter_bitmap.getHeight()) {
			return true;
		}
		return false;
	}

	// 是否触中碰字母
	public boolean touchLetter(int x, int y) {
		if (isTouchLetter(x, y)) {
			return true;
		}
		return false;
	}

	// 碰撞检测
	public void letterCollide(int mPosX, int mPosY) {
		// 单机模块
		if (mPosX == letterPosX + letter_bitmap.getWidth()) {
			direction = 2;
			if (Setting.soundEnabled)
				;
		}
		if (letterPosX == mPosX + letter_bitmap.getWidth()) {
			direction = 1;
			if (Setting.soundEnabled)
				;
		}
		if (letterPosY == mPosY + letter_bitmap.getHeight()) {
			direction = 3;
			if (Setting.soundEnabled)
				;
		}
		if (mPosY == letterPosY + letter_bitmap.getHeight()) {
			direction = 4;
			if (Setting.soundEnabled)
				;
		}
	}

	public void changeCood(int aa, int bb) {
		// Arrival is tested before stepping, so isMoveToHook is cleared on the call after the
		// sprite reaches the target. For example, from (380, 450) toward (383, 453), three calls
		// reach the target and the fourth clears the flag.
		if (letterPosX == aa && letterPosY == bb) {
			isMoveToHook = false;
		}
		if (letterPosX < aa) {
			letterPosX++;
		} else if (letterPosX > aa) {
			letterPosX--;
		}
		if (letterPosY < bb) {
			letterPosY++;
		} else if (letterPosY > bb) {
			letterPosY--;
		}
	}
	
	/**
	 * 音符类游戏按钮碰撞处理
	 * @param x 当前x 为0说明看准音符自己消除
	 * @param ss 当前位置
	 * @param buttonType 当前按键的位置
	 */
	public void musicCollide(int x, int ss, int buttonType) {

	}
	public void changeCood(int mode, ArrayList<Character> lackLetterArray) {
		lackLetterArray.size();
	}
	/**
	 * 使用改变音符属性
	 * @param c 目标的英文字母
	 */
	public void musicMove(Character c) {
		// Sets the letter before moving, because musicPosMove reloads the bitmap from
		// currentLetter.
		currentLetter = c;
		musicPosMove();

	}
	/**
	 * 对象销毁
	 */
	public void letterDispose(){
		// Drops the bitmap references; digit sprites and decoys are only cleared in mode 2.
		letter_bitmap = null;
		
		for(int i=0;i<gradeArray.length;i++){
			if(gradeArray[i]!=null){
				gradeArray[i]=null;
			}
		}
		if(mMode==2){
			tempRandomImg=null;
			tempRandomImg1=null;
			for(int i=0;i<smallNum.length;i++){
				if(smallNum[i]!=null){
					smallNum[i]=null;
				}				
			}
		}
	}

}
