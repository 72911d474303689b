/*
 * Stand-in for the sprite animation library (com.studio.motionwelder), which no registry serves:
 * the image loader that ResourceLoader implements.
 */
package com.studio.motionwelder;

import android.graphics.Bitmap;

public interface MSpriteImageLoader {
	Bitmap[] loadImage(String spriteName, int id, int targetLogicalScreenHeight);

	Bitmap[] loadImageClip(String spriteName, int id, int x, int y, int width, int height,
			int targetLogicalScreenHeight);
}
