/*
 * Robolectric tests of the activity's pause dialog and toast, run on the game that GameTestBase
 * starts. The dialog's positive button resumes the level and its negative button returns to the
 * menu. The toast shows whatever MainActivity.toastMessage holds when gameToastMessage is called.
 */
package com.ralvolor.lettertap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class DialogsTest extends GameTestBase {

	private AlertDialog pauseDialog() {
		activity.gamePause2();
		// Idling the main looper runs any work that gamePause2 posted, so the dialog exists before
		// the latest one is read.
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("游戏暂停", shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	@Test
	public void pauseDialogContinuesAGameOrGoesBackToTheMenu() throws Exception {
		GameScreen game = openLevel(1, 0);
		tap(70, 240);
		waitFor("the pause panel", () -> game.gameStatus == game.GAME_PAUSE);
		pauseDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(game.GAME_RUNING, game.gameStatus);
		pauseDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		waitForScreen(MenuScreen.class);
	}

	@Test
	public void toastShowsTheMessageSetBeforeTheCall() {
		MainActivity.toastMessage = "你好";
		activity.gameToastMessage();
		idle();
		assertEquals("你好", ShadowToast.getTextOfLatestToast());
	}
}
