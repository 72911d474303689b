package com.ralvolor.lettertap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MenuTest extends GameTestBase {

	@Test
	public void fishButtonOpensLevelSelectOfModeOne() throws Exception {
		tap(300, 300);
		SelectLevelScreen select = waitForScreen(SelectLevelScreen.class);
		assertEquals(1, (int) org.robolectric.util.ReflectionHelpers.getField(select, "gameMode"));
	}

	@Test
	public void aboutHelpAndSoundButtonsOpenTheirScreens() throws Exception {
		tap(400, 540);
		waitForScreen(AboutScreen.class);
		backKey();
		waitForScreen(MenuScreen.class);
		tap(400, 660);
		waitForScreen(HelpScreen.class);
		backKey();
		waitForScreen(MenuScreen.class);
		tap(400, 780);
		waitForScreen(SoundSetScreen.class);
	}

	@Test
	public void exitButtonAndBackKeyShowTheExitDialog() throws Exception {
		tap(440, 50);
		waitFor("exit dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出游戏?", shadowOfAlert(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(!dialog.isShowing());
		backKey();
		waitFor("exit dialog again", () -> ShadowAlertDialog.getLatestAlertDialog() != dialog
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertTrue(screen() instanceof MenuScreen);
	}

	private ShadowAlertDialog shadowOfAlert(AlertDialog d) {
		return org.robolectric.Shadows.shadowOf(d);
	}
}
