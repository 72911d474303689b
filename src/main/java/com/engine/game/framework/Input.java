package com.engine.game.framework;

import java.util.List;

/**
 * Touch and key events gathered since the previous call of each getter.
 */
public interface Input {
	/**
	 * type: 0 down, 1 up, 2 drag; x and y are in frame buffer coordinates.
	 */
	public static class TouchEvent {
		public int type;
		public int x, y;
	}

	/**
	 * type: 0 down, 1 up; keyCode is Android's key code.
	 */
	public static class KeyEvent {
		public int type;
		public int keyCode;
	}

	public List<TouchEvent> getTouchEvents();

	public List<KeyEvent> getKeyEvents();
}
