/*
 * Plays animation 0 of the given sprite data at x, y through a MotionWelder player; update
 * advances the player and paint draws its current frame onto a Canvas. Unlike AniButton, it sets
 * no loop offset and cannot restart its animation.
 */
package com.ralvolor.lettertap.component;

import android.graphics.Canvas;

import com.ralvolor.lettertap.Assets;
import com.engine.game.framework.Game;
import com.studio.motionwelder.MSimpleAnimationPlayer;
import com.studio.motionwelder.MSpriteData;

public class FishHook {
	public int x, y;
	public MSimpleAnimationPlayer mPlayer;
	Assets mAssets;

	public FishHook(Game game, MSpriteData data, int x, int y) {
		this.x = x;
		this.y = y;
		mPlayer = new MSimpleAnimationPlayer(data, x, y);
		mAssets = Assets.getInstance(game);
		mPlayer.setAnimation(0);

	}

	public void paint(Canvas canvas) {
		mPlayer.drawFrame(canvas);
	}

	public void update() {
		mPlayer.update();
	}
}
