/*
 * Shows a full-screen panel: a background image with a scrolling list of word entries on top.
 * changeWord rebuilds the list. update passes each touch to the list and returns 1 when a touch
 * release lands on the back button, otherwise -1. dispose releases the list and the background
 * bitmap.
 */
package com.ralvolor.lettertap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ralvolor.lettertap.component.ScrollView;
import com.ralvolor.lettertap.component.TextElement;
import com.engine.game.framework.Game;
import com.engine.game.framework.Input;
import com.engine.game.framework.impl.GameTool;

public class PassWordView { 
	
	private final int SCROLLVIEW_X = 84;
	private final int SCROLLVIEW_Y = 134;
	private final int SCROLLVIEW_WIDTH = 311;
	private final int SCROLLVIEW_HEIGHT = 488 ;
	/**
	 * Hit rectangle of the back button, in screen pixels.
	 */
	private final int BTN_BACK_X = 225;
	private final int BTN_BACK_Y = 705;
	private final int BTN_BACK_WIDTH = 255;
	private final int BTN_BACK_HEIGHT = 110;
	private ScrollView scrollView;
	private Bitmap bg;
	private Paint mPaint;

	public PassWordView(Game game){
		
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setTextSize(40f);
		
		scrollView = new ScrollView(SCROLLVIEW_X, SCROLLVIEW_Y, SCROLLVIEW_WIDTH, SCROLLVIEW_HEIGHT);

		bg  = Assets.getInstance(game).getImage("word_gain.png");
	}
	
	/**
	 * Row 0 and row 1 are joined by index for the first idx entries, so both rows need at least
	 * idx strings. An idx of 0 leaves the list empty.
	 */
	public void changeWord(String enStrs[][] , int idx){
		
		scrollView.childs.clear();
		String[] enStr = enStrs[0];
		String[] cnStr = enStrs[1];
		
		for(int i=0;i< idx;i++)
		{
			TextElement textEleEn = new TextElement(enStr[i]+cnStr[i], mPaint);
		
			scrollView.addElement(textEleEn);
		}
		// Builds the list's bitmap once all entries are added.
		scrollView.initBitmap();
	}
	public int update(Input.TouchEvent evt){
		scrollView.update(evt);
		// 1 = 抬起
		if(evt.type == 1 && GameTool.inBounds(evt, BTN_BACK_X, BTN_BACK_Y, BTN_BACK_WIDTH, BTN_BACK_HEIGHT)){
			return 1;
		}
		return -1;

	}
	
	public void dispose(){
		scrollView.dispose();
		if(bg != null)
		bg.recycle();
	}
	public void draw(Canvas c){
		c.drawBitmap(bg, 0, 0, mPaint);
		scrollView.draw(c);

	}
	
}
