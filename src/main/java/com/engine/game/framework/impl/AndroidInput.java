/*
 * Collects raw touch and key callbacks from the view into two buffers. The game loop drains them
 * with getTouchEvents and getKeyEvents; each getter returns a copy and empties its buffer. The
 * listeners and the getters all take this object's monitor, so adding and draining never overlap.
 */
package com.engine.game.framework.impl;

import android.view.MotionEvent;
import android.view.View;

import com.engine.game.framework.Input;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers the view's touches, scaled from the view's size to the frame buffer's, and the keys it
 * gets while it has focus.
 */
public class AndroidInput implements Input, View.OnTouchListener, View.OnKeyListener {
	private final int frameWidth;
	private final int frameHeight;
	private final List<TouchEvent> touchBuffer = new ArrayList<TouchEvent>();
	private final List<KeyEvent> keyBuffer = new ArrayList<KeyEvent>();

	public AndroidInput(View view, int frameWidth, int frameHeight) {
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		view.setOnTouchListener(this);
		view.setOnKeyListener(this);
		// The view gets key events only while focused, and being focusable in touch mode lets it
		// keep focus after it is touched.
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		TouchEvent touch = new TouchEvent();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			touch.type = 0;
			break;
		case MotionEvent.ACTION_UP:
		// A cancelled gesture is reported as an up, so screens never wait for a release that will
		// not come.
		case MotionEvent.ACTION_CANCEL:
			touch.type = 1;
			break;
		case MotionEvent.ACTION_MOVE:
			touch.type = 2;
			break;
		default:
			// Other masked actions, such as a second pointer going down, are consumed without
			// recording an event.
			return true;
		}
		// Scales view pixels to frame buffer pixels in float and then truncates. On a 240-wide
		// view with a 480-wide buffer, x 120.0 becomes 120*480/240 = 240.
		touch.x = (int) (event.getX() * frameWidth / v.getWidth());
		touch.y = (int) (event.getY() * frameHeight / v.getHeight());
		synchronized (this) {
			touchBuffer.add(touch);
		}
		return true;
	}

	/**
	 * Returns false, so the activity still sees the key after the screens do.
	 */
	@Override
	public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
		KeyEvent key = new KeyEvent();
		switch (event.getAction()) {
		case android.view.KeyEvent.ACTION_DOWN:
			key.type = 0;
			break;
		case android.view.KeyEvent.ACTION_UP:
			key.type = 1;
			break;
		default:
			// Key actions other than down and up are passed on without being recorded.
			return false;
		}
		key.keyCode = keyCode;
		synchronized (this) {
			keyBuffer.add(key);
		}
		return false;
	}

	@Override
	public synchronized List<TouchEvent> getTouchEvents() {
		// The copy lets the caller iterate while new events go into the emptied buffer.
		List<TouchEvent> events = new ArrayList<TouchEvent>(touchBuffer);
		touchBuffer.clear();
		return events;
	}

	@Override
	public synchronized List<KeyEvent> getKeyEvents() {
		List<KeyEvent> events = new ArrayList<KeyEvent>(keyBuffer);
		keyBuffer.clear();
		return events;
	}
}
