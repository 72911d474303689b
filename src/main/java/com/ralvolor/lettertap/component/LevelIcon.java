package com.ralvolor.lettertap.component;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.ralvolor.lettertap.Assets;
import com.engine.game.framework.Game;

public class LevelIcon {
	private Bitmap levelImage;
	private Bitmap coneImage;
	private int posX = 0;
	private int posY = 0;
	private int cone=0;
	private int conFloatX = 0;
	
	/**
	 * 关卡类
	 * @param levelImg 背景图片
	 * @param type 模式
	 * @param level 关卡
	 */
	public LevelIcon(Game game,Bitmap levelImg,int type,int level,int x,int y){
		this.posX = x;
		this.conFloatX = x+20;
		this.posY = y;
		this.levelImage = levelImg;
		coneImage = Assets.getInstance(game).getImage("cone.png");
		// The star count is read per mode and level when the icon is built. Use setCone to refresh
		// it.
		setCone(DatabaseHelper.getInstance(game).geStart(type, level));
	}
	
	/**
	 * 绘制
	 * @param canvas 画布
	 */
	public void draw(Canvas canvas){
		//绘制关卡图标
		canvas.drawBitmap(levelImage, posX, posY, null);
		// Stars are drawn 41 px apart, starting 18 px right of the icon and 132 px below its top.
		for (int i = 0; i < cone; i++) { // 绘制圆锥
			canvas.drawBitmap(coneImage, posX+18+i*41 , posY+132, null);
			
		}
	}
	/**
	 * 改变当前关卡图标
	 * @param levelImg
	 */
	public void changeLevelImage(Bitmap levelImg){
		this.levelImage = levelImg;
	}
	/**
	 * 设置星数
	 * @param cone
	 */
	public void setCone(int cone){
		this.cone = cone;
	}
}
