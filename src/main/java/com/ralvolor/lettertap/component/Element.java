/*
 * Base for drawable pieces: subclasses report their width and height and draw themselves at x, y.
 */
package com.ralvolor.lettertap.component;

import android.graphics.Canvas;

public abstract class Element {
	public Element() {
	}

	public abstract int getWidth();

	public abstract int getHeight();

	public abstract void drawSelf(Canvas canvas, int x, int y);

}
