/*
 * Checks the music button at (300, 420) against the answers of mm.purchasesdk.Purchase. A new
 * user's query ends unpaid and the menu stays current. A paycode marked bought opens level select
 * in mode 2 and closes the progress dialog.
 */
package com.ralvolor.lettertap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import mm.purchasesdk.Purchase;

public class PurchaseTest extends GameTestBase {

	@Test
	public void musicButtonOfANewUserEndsUnpaidOnTheMenu() throws Exception {
		Dialog progress = ShadowDialog.getLatestDialog();
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// System.out goes to a buffer so the printed billing result can be searched; the finally
		// block restores it even if the wait fails.
		System.setOut(new PrintStream(log, true, "UTF-8"));
		try {
			tap(300, 420);
			waitFor("the progress dialog to close", () -> !progress.isShowing());
		} finally {
			System.setOut(out);
		}
		// The expected text is built from Purchase.getReason(NOT_PAID), so it follows whatever
		// reason text Purchase gives.
		assertTrue(log.toString("UTF-8").contains("订购结果：" + Purchase.getReason(Purchase.NOT_PAID)));
		// A few frames run before the check so that any screen change would already have happened.
		frames(3);
		assertTrue(screen() instanceof MenuScreen);
	}

	@Test
	public void boughtItemOpensTheMusicLevelSelect() throws Exception {
		Purchase.getInstance().markBought(activity.readPaycode());
		tap(300, 420);
		SelectLevelScreen select = waitForScreen(SelectLevelScreen.class);
		assertEquals(2, (int) ReflectionHelpers.getField(select, "gameMode"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
