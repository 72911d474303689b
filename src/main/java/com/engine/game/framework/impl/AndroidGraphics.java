/*
 * Holds one Canvas bound to the frame buffer, so every draw call here paints into the bitmap that
 * AndroidFastRenderView later scales onto the view. newPixmap decodes asset images for these
 * calls. The Paint and the two Rects are reused by every call rather than allocated per draw.
 */
package com.engine.game.framework.impl;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;

/**
 * Draws on the frame buffer and decodes images from the assets.
 */
public class AndroidGraphics {
	private final AssetManager assets;
	private final Canvas canvas;
	/**
	 * drawText sets this paint's colour and size on each call, so those values stay as the last
	 * call left them.
	 */
	private final Paint paint = new Paint();
	private final Rect srcRect = new Rect();
	private final Rect dstRect = new Rect();

	public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
		this.assets = assets;
		this.canvas = new Canvas(frameBuffer);
		paint.setAntiAlias(true);
	}

	/**
	 * Decodes the named asset; a missing or unreadable image throws.
	 */
	public Bitmap newPixmap(String fileName) {
		InputStream in = null;
		try {
			in = assets.open(fileName);
			// decodeStream returns null rather than throwing when the bytes are not an image,
			// which is why the null check follows.
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			if (bitmap == null) {
				throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'");
			}
			return bitmap;
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'", e);
		} finally {
			if (in != null) {
				try {
					// A failure to close is ignored, so it never replaces the bitmap being
					// returned or the load error being thrown.
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public void drawPixmap(Bitmap pixmap, int x, int y) {
		canvas.drawBitmap(pixmap, x, y, null);
	}

	/**
	 * Draws the source rectangle of the pixmap at (x, y), unscaled.
	 */
	public void drawPixmap(Bitmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight) {
		// Rect right and bottom are exclusive, and the destination has the source's width and
		// height, so nothing is scaled. For example, src (32, 0) of size 16x16 drawn at (100, 200)
		// fills 100..115 by 200..215.
		srcRect.set(srcX, srcY, srcX + srcWidth, srcY + srcHeight);
		dstRect.set(x, y, x + srcWidth, y + srcHeight);
		canvas.drawBitmap(pixmap, srcRect, dstRect, null);
	}

	/**
	 * y is the text's baseline.
	 */
	public void drawText(int x, int y, String text, int color, int size) {
		paint.setColor(color);
		paint.setTextSize(size);
		canvas.drawText(text, x, y, paint);
	}

	public Canvas getCanvas() {
		return canvas;
	}
}
