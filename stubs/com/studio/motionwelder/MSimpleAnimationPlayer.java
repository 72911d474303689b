/*
 * Stand-in for the sprite animation library (com.studio.motionwelder): plays one animation of a
 * sprite, a frame per update. Without a loop offset it loops from frame 0; with -1 it plays once
 * and then stops on its last frame.
 */
package com.studio.motionwelder;

import android.graphics.Canvas;

public class MSimpleAnimationPlayer {
	private final MSpriteData data;
	private int spriteX;
	private int spriteY;
	private int animation;
	private int frame;
	private int loopOffset;
	private boolean playing = true;

	public MSimpleAnimationPlayer(MSpriteData data, int x, int y) {
		this.data = data;
		this.spriteX = x;
		this.spriteY = y;
	}

	public void setAnimation(int animation) {
		this.animation = animation;
		frame = 0;
		playing = true;
	}

	/**
	 * The frame that the animation goes back to after its last one; -1 plays it once.
	 */
	public void setLoopOffset(int offset) {
		loopOffset = offset;
	}

	public void update() {
		if (!playing) {
			return;
		}
		frame++;
		if (frame >= data.frameCounts[animation]) {
			if (loopOffset < 0) {
				frame = data.frameCounts[animation] - 1;
				playing = false;
			} else {
				frame = loopOffset;
			}
		}
	}

	public void drawFrame(Canvas canvas) {
		if (data.image != null) {
			canvas.drawBitmap(data.image, spriteX, spriteY, null);
		}
	}

	public void setSpriteX(int x) {
		spriteX = x;
	}

	public void setSpriteY(int y) {
		spriteY = y;
	}

	public boolean isPlaying() {
		return playing;
	}
}
