package com.ralvolor.lettertap.component;

import android.graphics.Canvas;

import com.ralvolor.lettertap.Assets;
import com.engine.game.framework.Game;
import com.studio.motionwelder.MSimpleAnimationPlayer;
import com.studio.motionwelder.MSpriteData;

/**
 * Wraps one animation player at a fixed sprite position.
 */
public class Loading {

	public MSimpleAnimationPlayer mPlayer;
	public int x, y;
	Assets mAssets;
	public boolean isDraw = true;
	/**
	 * 构造函数
	 * 
	 * @param spriteData
	 *            MSpriteData素材
	 * @param x
	 *            左上角x坐标
	 * @param y
	 *            左上角y坐标
	 * @param animationNum
	 *            动作编号
	 */
	public Loading(Game game, MSpriteData spriteData, int x, int y,
			int animationNum) {
		this.x = x;
		this.y = y;
		mPlayer = new MSimpleAnimationPlayer(spriteData, x, y);
		mAssets = Assets.getInstance(game);
		mPlayer.setAnimation(animationNum);
		// The loop offset is set after setAnimation, and changeAnimation repeats that order.
		mPlayer.setLoopOffset(-1);
	}

	/**
	 * 是否播放结束 （不循环播放的结束之后）
	 * 
	 * @return 是否播放结束
	 */
	public boolean isEnd() {
		// True once the player reports that it is no longer playing.
		return !mPlayer.isPlaying();
	}

	/**
	 * 绘图
	 * 
	 * @param canvas
	 */
	public void paint(Canvas canvas) {
		mPlayer.drawFrame(canvas);
	}

	/**
	 * 更新帧
	 */
	public void update() {
		mPlayer.update();
	}

	/**
	 * 改变动画
	 * 
	 * @param number
	 *            动画编号
	 * @param mx
	 *            x坐标
	 * @param my
	 *            y坐标
	 */
	//播放动画
	public void changeAnimation(int number, int mx, int my) {
		// The position is set before the animation switches, so the new animation starts at (mx,
		// my).
		mPlayer.setSpriteX(mx);
		mPlayer.setSpriteY(my);
		mPlayer.setAnimation(number);
		mPlayer.setLoopOffset(-1);
	}

}
