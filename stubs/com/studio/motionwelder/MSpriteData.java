/*
 * Stand-in for the sprite animation library (com.studio.motionwelder): one sprite's animations
 * (their frame counts) and its image.
 */
package com.studio.motionwelder;

import android.graphics.Bitmap;

public class MSpriteData {
	final int[] frameCounts;
	final Bitmap image;

	MSpriteData(int[] frameCounts, Bitmap image) {
		this.frameCounts = frameCounts;
		this.image = image;
	}
}
