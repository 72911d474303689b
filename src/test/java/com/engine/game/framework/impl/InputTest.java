/*
 * Robolectric tests of the input path. A view laid out at half the frame buffer's size feeds touch
 * and key events through AndroidInput, and the GameTool hit tests are checked at their edges.
 */
package com.engine.game.framework.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.engine.game.framework.Input;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InputTest {

	private static Input.TouchEvent touch(int x, int y) {
		Input.TouchEvent event = new Input.TouchEvent();
		event.x = x;
		event.y = y;
		return event;
	}

	@Test
	public void touchesAreScaledToTheFrameBufferAndEachCallGivesOnlyNewEvents() {
		View view = new View(RuntimeEnvironment.getApplication());
		// At 240x427 the scale is 2 on both axes (480/240 and 854/427), so the view point (120,
		// 200) must read as (240, 400).
		view.layout(0, 0, 240, 427);
		AndroidInput input = new AndroidInput(view, 480, 854);
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 120, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 121, 201, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 239, 426, 0));
		List<Input.TouchEvent> touches = input.getTouchEvents();
		assertEquals(3, touches.size());
		assertEquals(0, touches.get(0).type);
		assertEquals(240, touches.get(0).x);
		assertEquals(400, touches.get(0).y);
		assertEquals(2, touches.get(1).type);
		assertEquals(1, touches.get(2).type);
		// The view's last pixel, (239, 426), maps to (478, 852), still inside the 480x854 buffer.
		assertEquals(478, touches.get(2).x);
		assertEquals(852, touches.get(2).y);
		// The first call drained the buffer, so a second call finds nothing new.
		assertTrue(input.getTouchEvents().isEmpty());

		// Only the release half of a back press is sent; it is recorded as type 1 even though
		// onKey returns false.
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		List<Input.KeyEvent> keys = input.getKeyEvents();
		assertEquals(1, keys.size());
		assertEquals(1, keys.get(0).type);
		assertEquals(KeyEvent.KEYCODE_BACK, keys.get(0).keyCode);
	}

	@Test
	public void rectanglesHoldTheirTopLeftEdgeAndCirclesTheirRim() {
		assertTrue(GameTool.inBounds(touch(10, 20), 10, 20, 5, 5));
		// The rectangle covers 5..9 by 15..19, because its right and bottom edges are excluded, so
		// (10, 20) falls outside.
		assertFalse(GameTool.inBounds(touch(10, 20), 5, 15, 5, 5));
		// The point (80, 566) is 80 above the centre, exactly on the rim: 0 + 6400 <= 6400.
		assertTrue(GameTool.inCircleBounds(touch(80, 566), 80, 646, 80));
		// For (137, 703), dx and dy are both 57, and 3249 + 3249 = 6498 > 6400, so the point lies
		// just outside.
		assertFalse(GameTool.inCircleBounds(touch(137, 703), 80, 646, 80));
	}
}
