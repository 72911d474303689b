/*
 * Drives the menu through taps and the back key and checks where each one leads. The fish button
 * opens level select in mode 1. The exit button and the back key both raise the exit dialog, and
 * the menu stays the current screen.
 */
package com.ralvolor.lettertap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

public class MenuTest extends GameTestBase {

	@Test
	public void fishButtonOpensLevelSelectOfModeOne() throws Exception {
		tap(300, 300);
		SelectLevelScreen select = waitForScreen(SelectLevelScreen.class);
		// gameMode is private, so it is read by reflection; the fish button must give mode 1.
		assertEquals(1, (int) ReflectionHelpers.getField(select, "gameMode"));
	}

	@Test
	public void exitButtonAndBackKeyShowTheExitDialog() throws Exception {
		tap(440, 50);
		waitFor("exit dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出游戏?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		backKey();
		// Requiring a dialog other than the dismissed one means the back key must raise a new
		// dialog.
		waitFor("exit dialog again", () -> ShadowAlertDialog.getLatestAlertDialog() != dialog
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertTrue(screen() instanceof MenuScreen);
	}
}
