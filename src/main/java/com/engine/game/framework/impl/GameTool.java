package com.engine.game.framework.impl;

import com.engine.game.framework.Input.TouchEvent;

/**
 * Hit tests for touch events in frame buffer coordinates.
 */
public class GameTool {

	/**
	 * True when the touch lies in the rectangle from (x, y), width wide and height high.
	 */
	public static boolean inBounds(TouchEvent event, int x, int y, int width, int height) {
		return event.x >= x && event.x < x + width && event.y >= y && event.y < y + height;
	}

	/**
	 * True when the touch lies in the circle round (centreX, centreY), its edge included.
	 */
	public static boolean inCircleBounds(TouchEvent event, int centreX, int centreY, int radius) {
		int dx = event.x - centreX;
		int dy = event.y - centreY;
		return dx * dx + dy * dy <= radius * radius;
	}
}
