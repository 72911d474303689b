/*
 * Fills a ScrollView placed at (84, 134), 311 wide and 488 high, with ten 100-high elements, then
 * drags it with raw touch events. bmpDrawY must stay between 0 and minus the content's overflow.
 * Type 0 presses, 2 drags and 1 releases.
 */
package com.ralvolor.lettertap.component;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;

import com.engine.game.framework.Input;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScrollViewTest {

	private static Input.TouchEvent touch(int type, int x, int y) {
		Input.TouchEvent event = new Input.TouchEvent();
		event.type = type;
		event.x = x;
		event.y = y;
		return event;
	}

	@Test
	public void dragScrollsATallListOnlyWithinItsLengthAndFromInsideTheView() {
		ScrollView view = new ScrollView(84, 134, 311, 488);
		for (int i = 0; i < 10; i++) {
			view.addElement(new Element() {
				public int getWidth() {
					return 100;
				}

				public int getHeight() {
					return 100;
				}

				public void drawSelf(Canvas canvas, int x, int y) {
				}
			});
		}
		view.initBitmap();
		// A press at y 300 and a drag to y 200 move the content up by 100, giving -100.
		view.update(touch(0, 200, 300));
		view.update(touch(2, 200, 200));
		assertEquals(-100, view.bmpDrawY);
		view.update(touch(2, 200, 420)); // past the top
		assertEquals(0, view.bmpDrawY);
		view.update(touch(2, 200, -500)); // past the end: 1050 high in a 488 high view
		// 1050 - 488 = 562, so the offset stops at -562.
		assertEquals(-562, view.bmpDrawY);
		view.update(touch(1, 200, 200));
		// x 10 lies left of the view's left edge at 84, so this press and the drag that follows
		// change nothing.
		view.update(touch(0, 10, 300)); // outside the view
		view.update(touch(2, 10, 100));
		assertEquals(-562, view.bmpDrawY);
	}
}
