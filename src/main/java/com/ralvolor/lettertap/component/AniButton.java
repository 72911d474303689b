/*
 * Plays animation 0 of the given sprite data at x, y through a MotionWelder player: update
 * advances it, paint draws its current frame, and isEnd reports true once the player has stopped
 * playing. rePlay builds a fresh player at the stored position, so the animation starts again from
 * its beginning.
 */
package com.ralvolor.lettertap.component;

import android.graphics.Canvas;

import com.ralvolor.lettertap.Assets;
import com.engine.game.framework.Game;
import com.studio.motionwelder.MSimpleAnimationPlayer;
import com.studio.motionwelder.MSpriteData;

public class AniButton {
	Game game;
	public int x, y;
	MSpriteData data;
	public MSimpleAnimationPlayer mPlayer;
	Assets mAssets;

	public AniButton(Game game, MSpriteData data, int x, int y) {
		this.x = x;
		this.y = y;
		this.data = data;
		mPlayer = new MSimpleAnimationPlayer(data, x, y);
		mAssets = Assets.getInstance(game);
		mPlayer.setAnimation(0);
		mPlayer.setLoopOffset(-1);

	}

	public void paint(Canvas canvas) {
		mPlayer.drawFrame(canvas);
	}

	public void update() {
		mPlayer.update();
	}

	public void rePlay() {
		mPlayer = new MSimpleAnimationPlayer(data, x, y);
		mAssets = Assets.getInstance(game);
		mPlayer.setAnimation(0);
		mPlayer.setLoopOffset(-1);
	}

	public boolean isEnd() {
		if (!mPlayer.isPlaying()) {

			return true;
		}
		return false;
	}

}
