/*
 * Draws one string for ScrollView, sizing itself with its Paint. The y passed to drawSelf is the
 * text baseline.
 */
package com.ralvolor.lettertap.component;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 文本（呈现在自定义位图上的文字元素）
 * 
 */
public class TextElement extends Element {
	public String text; // 要绘制的文字
	public Paint paint; // 画笔
	
	public TextElement(String text, Paint paint) {
		super();
		this.text = text;
		this.paint = paint;
	}
	
	@Override
	public void drawSelf(Canvas canvas, int x, int y) {
		canvas.drawText(text, x, y, paint);
	}

	@Override
	public int getHeight() {
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Height runs from the font's top to its descent, rounded up, so the glyphs fit above and
		// below the baseline.
		return (int) Math.ceil(fm.descent - fm.top);
	}
	
	@Override
	public int getWidth() {
		return (int) paint.measureText(text);
	}
	
}
