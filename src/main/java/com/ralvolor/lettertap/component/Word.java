/*
 * Holds one English word and its Chinese translation and draws them in one of two modes. Mode 1
 * draws the word as text with one random letter replaced by a blank. Mode 2 draws per-letter
 * bitmaps cut from three sprite strips. initData, changeWord and setDefault all rebuild the shared
 * lists mWord (shown letters), lackLetter (letters still counted as missing) and imgArray (one
 * bitmap per letter, mode 2 only). isCollect consumes a letter and fills the blank, and
 * isLetterFill reads completion from lackLetter's size. changeWord and the mode 2 branch of
 * setDefault read letterToImg1, which only a mode 2 initData fills.
 */
package com.ralvolor.lettertap.component;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import com.ralvolor.lettertap.Assets;
import com.engine.game.framework.Game;
import com.engine.game.framework.impl.AndroidGraphics;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 单词显示类
 * 可用于普通显示
 * 填空题目显示---背景透明
 */
public class Word {
	/**
	 * 记录要缺的字母
	 */
	public ArrayList<Bitmap> getLeeter ; 
	/**
	 * 存储镂空字母图片Map
	 */
	private HashMap<Character, Bitmap> letterToImg1 ;
	/**
	 * 存储字母图片
	 */
	private HashMap<Character, Bitmap> letterToImg2 ;
	/**
	 * 存储白化字母图片
	 */
	private HashMap<Character, Bitmap> letterToImg3 ;
	
	
	//=========移动信息=================
	private int moveEndPosX = 0 ;
	private int moveEndPosY = 0 ;
	private int moveStartPosX_en = 20 ;
	private int moveStartPosY_en = 75 ;
	private int moveStartPosX_cn = 90 ;
	private int moveStartPosY_cn = 145 ;
	private boolean isMoveToEnd = false ;
	private boolean isMoveToStart =  true;
	private boolean isWordMove = false ;
	
	
	/**
	 * Only its first character is used; it marks the blank in mWord, and isCollect finds blanks by
	 * comparing against it.
	 */
	String hideLetter = "_" ;
	/**
	 * 存储要显示的单词
	 */
	ArrayList<Character> mWord = new ArrayList<Character>();
	/**
	 * 存储要显示的单词中挖空的字母
	 */
	ArrayList<Character> lackLetter = new ArrayList<Character>();	
	
	/**
	 * Index i holds the bitmap for mWord's i-th letter, so swaps replace entries in place to keep
	 * the indices aligned.
	 */
	private ArrayList<Bitmap> imgArray = new ArrayList<Bitmap>();
	
	
	String  currentWord_en = ""; ;
	

	String currentWord_cn = ""; ;

	

	// 单词坐标位置
	private int wordPosX_en ;
    private int wordPosY_en;
    private int wordPosX_cn ;
    private int wordPosY_cn;
    
    
    int fontColor = Color.rgb(80, 70, 60) ;
    public boolean isShowWord = true ;
    
    
     char[] currentWord2 ;
     Paint mPaint ;
    
	
	/**
	 * <p>
	 * 1.普通
	 * 2.填空
	 */
	int mMode ;
	Game game ;
	
	
	/**
	 * 
	 * @param game
	 * @param mode 模式
	 * @param originWord
	 * @param originCnWord
	 * @param x
	 * @param y
	 * @param x2
	 * @param y2
	 */
	public Word(Game game,int mode,String originWord,String originCnWord ,int x ,int y,int x2,int y2) {
		// These fields must be set before initData runs, since it reads currentWord_en, mMode and
		// game.
		currentWord_en = originWord ;
		currentWord_cn = originCnWord ;
		wordPosX_en = x ;
		wordPosY_en = y;
		wordPosX_cn = x2 ;
		wordPosY_cn = y2 ;
		mMode = mode ;
		this.game = game ;
		
		mPaint = new Paint();
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(0xff757575);
		
		/*
		 * 初始化数据
		 */
		initData();
  	}

	private void initData() {
		// On the first call the lists are still empty; calling removeAll with the list itself
		// empties it.
		if(mWord.size() > 0) //清空
		{
			mWord.removeAll(mWord);
			imgArray.removeAll(imgArray) ;
			lackLetter.removeAll(lackLetter) ;
		}
		
		currentWord2 = currentWord_en.toCharArray() ;
		for (char c : currentWord2) {
			mWord.add(c) ;
		}
		
		switch (mMode) {
		case 1: //普通
			// 自动寻找挖空字母
			mWord = generateLackWord(mWord) ;
			break;
		case 2: // 弹线 和填空
			// Fresh maps are built on each call, so every mode 2 reset cuts all 78 tiles again.
			letterToImg1= new HashMap<Character, Bitmap>() ;
			letterToImg2= new HashMap<Character, Bitmap>() ;
			letterToImg3= new HashMap<Character, Bitmap>() ;
			
			Bitmap tempImg; // 临时图片
			
			tempImg = Assets.getInstance(game).getImage("letter/letter_hollow.png") ;
			Bitmap tempBitmap ; 
			for (int i = 0; i < 26; i++) {
				char temp = (char) (i+'a');
				if(letterToImg1.get(temp) == null)
				{
					//把字母划分到map
					tempBitmap = Bitmap.createBitmap(tempImg, i*70, 0, 70, 76);
					letterToImg1.put(temp, tempBitmap) ;
				}
			}
			//释放单片内存
			Assets.getInstance(game).freeImage("letter/letter_hollow.png") ;
			
			tempImg = Assets.getInstance(game).getImage("letter/letter_fill.png") ;
			for (int i = 0; i < 26; i++) {
				char temp = (char) (i+'a');
				if(letterToImg2.get(temp) == null)
				{
					// Filled tiles are 79 pixels wide, so 'c' starts at x = 158.
					tempBitmap = Bitmap.createBitmap(tempImg, i*79, 0, 79, 76);
					letterToImg2.put(temp, tempBitmap) ;
				}
			}
			//释放单片内存
			Assets.getInstance(game).freeImage("letter/letter_fill.png") ;
			
			tempImg = Assets.getInstance(game).getImage("letter/letter_light.png") ;
			for (int i = 0; i < 26; i++) {
				char temp = (char) (i+'a');
				if(letterToImg3.get(temp) == null)
				{
					// Light tiles are 101 pixels wide, so 'c' starts at x = 202.
					tempBitmap = Bitmap.createBitmap(tempImg, i*101, 0, 101, 76);
					letterToImg3.put(temp, tempBitmap) ;
				}
			}
			//释放单片内存
			Assets.getInstance(game).freeImage("letter/letter_light.png") ;
			
			// 填空模式 锁定当前字母图片到集合
			for (char c : mWord) {
				// Only 'a' to 'z' have map keys, so any other character adds null. In mode 2 every
				// letter starts out in lackLetter.
				imgArray.add(letterToImg1.get(c));
				lackLetter.add(c) ;
			}
			
			break;

		default:
			break;
		}
	}
	
	/**
	 * 设置字母图片
	 */
	public void setWodrImage()
	{
		
		
		
		
	}
	
	
	/**
	 * 
	 *  根据当前单词的字母个数 生成挖空的字母（挖一个）
	 * @param tempArray 临时单词数组
	 * @return
	 */
	private ArrayList<Character> generateLackWord(ArrayList<Character> tempArray) {

		// Both branches blank exactly one letter. An empty word reaches the default branch, where
		// get(0) throws IndexOutOfBoundsException.
		switch (tempArray.size()) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5: //只挖一个
			// delIndex lies in 0..size-1, e.g. 0..4 for a five-letter word; a one-letter word
			// always gets 0.
			int delIndex = (int) (Math.random() * tempArray.size());
			// The letter is recorded before it is overwritten. Removing and re-adding at the same
			// index keeps the length, so "cat" with index 1 becomes c,_,t and lackLetter gains
			// 'a'.
			lackLetter.add(tempArray.get(delIndex));
			tempArray.remove(delIndex);
			tempArray.add(delIndex, hideLetter.charAt(0));
			break;

		default:
			// 6个字母以上 同样挖一个
			int delIndex2 = (int) (Math.random() * tempArray.size());
			lackLetter.add(tempArray.get(delIndex2));
			tempArray.remove(delIndex2);
			tempArray.add(delIndex2, hideLetter.charAt(0));
			break;
		}
		return tempArray;
	}
	
	
	/**
	 * Mode 1 draws text at the stored positions. Mode 2 draws one tile per letter along the top
	 * edge and puts the Chinese text at a fixed point, ignoring wordPosX_cn. Other modes draw
	 * nothing.
	 */
	public void drawWord(AndroidGraphics canvas)
	{
		
		switch (mMode) {
		case 1 :
			int temp ;
			temp = 0 ;
			// Shorter words shift further right: 3 or 4 letters add 120, 5 add 100, 6 add 80, 7
			// add 50, and any other length adds 0, so "apple" starts at wordPosX_en + 100.
			if(mWord.size()==3)
			{
				temp = 120 ;
			}else if(mWord.size() == 4)
			{
				temp = 120;
			}else if( mWord.size() == 5)
			{
				temp = 100 ;
			}else if( mWord.size() == 6)
			{
				temp = 80 ;
			}else if( mWord.size() == 7)
			{
				temp = 50 ;
			}
			// The English line uses size 45 and the Chinese line size 54, both in fontColor.
			canvas.drawText(wordPosX_en+temp, wordPosY_en, arryToString(mWord), fontColor, 45);
			
			canvas.drawText(wordPosX_cn, wordPosY_cn, currentWord_cn, fontColor, 54);
			break;
		case 2 : // 选择填空 和 画线选择

			temp = 0 ;
			// Tile i is drawn at x = i*70 + offset, so a four-letter word places tiles at 95, 165,
			// 235 and 305.
			if(imgArray.size()==3)
			{
				temp = 123 ;
			}else if(imgArray.size() == 4)
			{
				temp = 95;
			}else if( imgArray.size() == 5)
			{
				temp = 64 ;
			}else if( imgArray.size() == 6)
			{
				temp = 30 ;
			}
			
			for (int i= 0 ; i < imgArray.size() ; i++ ) {
				canvas.drawPixmap(imgArray.get(i), i*70+temp, 0);
			}
			canvas.drawText(330, 790, currentWord_cn, fontColor, 54);
			
			break;
		default:
			break;
		}
		
			
	}

	/*
	 *  单词变化 基本坐标移动
	 */
	
	public void changeLetter_en(int x ,int y)
	{
		wordPosX_en = x ;
		wordPosY_en = y ;
	}
	
	public void changeLetter_cn(int x ,int y)
	{
		wordPosX_cn = x ;
		wordPosY_cn = y ;
	}
	
	
	/**
	 * 单词和母体区域碰撞 检测
	 * @param mode
	 * @return
	 */
	public boolean isCollideWord( int mode)
	{
		boolean answer = true ;
		
		return answer  ;
	}
	
	
	/**
	 * 判断是否收集了正确的字母
	 * 只能用于填空题型
	 * @param letter
	 * @return
	 */
	public boolean isCollect(char letter)
	{
		boolean answer = false ;
		
		// Only the first matching entry is removed, so a repeated letter must be collected once
		// for each occurrence. For "cat" with 'a' missing, isCollect('a') empties lackLetter,
		// shows "cat" and returns true, while isCollect('b') changes nothing and returns false.
		for (int i = 0; i < lackLetter.size(); i++) {
			if(letter==lackLetter.get(i))
			{
				Log.i("lackLetter==", "" + String.valueOf(lackLetter.get(i)));
				lackLetter.remove(i);
				
				//把收集的字母填到空位
				for (int k = 0; k < mWord.size(); k++) {
					// The Character unboxes here, so this compares values. Every blank, not only
					// the first, gets the collected letter.
					if(mWord.get(k) == hideLetter.charAt(0))
					{
						mWord.remove(k);
						mWord.add(k, letter);
					}
				}
				
				answer = true ;
				// Stops after the first match so only one lackLetter entry is consumed per call.
				break ;
			}
		}
		
		return answer;
	}
	
	
	
	
	/**
	 * 把数组内容集合到字符串
	 * @param tempArray
	 * @return
	 */
	private String arryToString(ArrayList<Character> tempArray)
	{
		// Joins the characters in order, for example c,_,t becomes "c_t".
		String tempStr = "" ;
		for (int i = 0; i < tempArray.size(); i++) {
			tempStr += tempArray.get(i) ;
		}
		return tempStr ;
	}
	
	/**
	 * 返回字母是否填满
	 * @return
	 */
	public boolean isLetterFill()
	{
		// Mode 1 is complete once the single blank letter is collected. Mode 2 answers true while
		// lackLetter holds one entry per character of currentWord_en, as it does right after a
		// reset. Other modes return false.
		boolean answer = false ;
		
		switch (mMode) {
		case 1 : //普通
			answer = lackLetter.size() == 0 ;
			break;
		case 2: // 选择填空 和画线 
			answer = lackLetter.size() == currentWord_en.length() ;
			break ;
		}
		
		return answer ;
	}
	
	// 添加进挖字母
	public void addLackLetter(Character mChar)
	{
		// Appends without checking for duplicates, which raises the count isLetterFill compares.
		lackLetter.add(mChar) ;
	}
	
	public ArrayList<Character> getLackLetter()
	{
		// Returns the live list, so caller changes affect isCollect and isLetterFill.
		return lackLetter ;
	}
	
	/**
	 * 传入新的单词 重置单词
	 * @param enWord
	 * @param cnWord
	 */
	public void setNewWord( String enWord , String cnWord)
	{
		// Keeps the constructor's mode and reruns initData, which in mode 2 reloads and re-cuts
		// all three strips.
		currentWord_cn = cnWord ;
		currentWord_en = enWord ;
		
		//重新初始化
		initData() ;
	}
	
	
	/**
	 * 释放资源
	 */
	public void wordDispose()
	{
		//释放单片内存
		Assets.getInstance(game).freeImage("letter/letter_hollow.png") ;
		Assets.getInstance(game).freeImage("letter/letter_fill.png") ;
		Assets.getInstance(game).freeImage("letter/letter_light.png") ;
		
		if(letterToImg1!=null){
			letterToImg1.clear();
		}
		if(letterToImg2!=null){
			letterToImg2.clear();
		}
		if(letterToImg3!=null){
			letterToImg3.clear();
		}
	}
	
	/**
	 * 替换图片
	 * @param i
	 */
	public void changeLetter(int i)
	{
		// The bound is checked against mWord, which matches imgArray's length in mode 2. Calling
		// with i = 0 on "cat" swaps in the filled 'c' tile, and a negative i throws.
		if(i < mWord.size() )
		{
			char icon = mWord.get(i) ;
			imgArray.remove(i) ;
			imgArray.add(i,  letterToImg2.get(icon)) ;
		}
	}
	
	/**
	 * 清除所有的,变 淡白色
	 */
	public void changeLetterAll()
	{
		// Indexes mWord by i, so mWord must be at least as long as imgArray.
		for( int i =0 ; i < imgArray.size() ; i++)
		{
			char icon = mWord.get(i) ;
			imgArray.remove(i) ;
			imgArray.add(i,  letterToImg3.get(icon)) ;
		}
		
		
	}
	
	public void changeWord( String originWord ,String originCnWord )
	{
		// Works like the mode 2 branch of initData but reuses the existing maps without
		// re-cutting, and leaves mMode unchanged.
		currentWord_en = originWord ;
		currentWord_cn = originCnWord ;
		
		// The lists are cleared only when mWord already holds letters.
		if(mWord.size() > 0) //清空
		{
			mWord.removeAll(mWord);
			imgArray.removeAll(imgArray) ;
			lackLetter.removeAll(lackLetter) ;
		}
		
		currentWord2 = currentWord_en.toCharArray() ;
		for (char c : currentWord2) {
			mWord.add(c) ;
		}
		
		for (char c : mWord) {
			imgArray.add(letterToImg1.get(c));
			lackLetter.add(c) ;
		}
		
	}
	
	/**
	 * 重新设置纯文字 常用于不经常设置 纯文字  或移动效果
	 * @param mode
	 * @param word
	 * @param cnWord
	 */
	public void setDefault(int mode,String word ,String cnWord)
	{
		// The mode argument only steers this rebuild; mMode stays unchanged, so drawWord and
		// isLetterFill still follow the constructor's mode.
		currentWord_en = word ;
		currentWord_cn = cnWord ;
		if(mWord.size() > 0) //清空
		{
			mWord.removeAll(mWord);
			imgArray.removeAll(imgArray) ;
			lackLetter.removeAll(lackLetter) ;
		}
		
		currentWord2 = currentWord_en.toCharArray() ;
		for (char c : currentWord2) {
			mWord.add(c) ;
		}
		
		// Any mode other than 1 or 2 leaves mWord as the plain letters, with no blank and an empty
		// lackLetter.
		switch (mode) {
		case 1:
			mWord = generateLackWord(mWord) ;
			break ;
		case 2: // 画线 填空
			for (char c : mWord) {
				imgArray.add(letterToImg1.get(c));
				lackLetter.add(c) ;
			}
			break;
		}
	}
	
	
	
	
}
