/*
 * Checks the state right after start: the menu is current, the progress dialog is showing, and the
 * latest toast carries the init result text.
 */
package com.ralvolor.lettertap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends GameTestBase {

	@Test
	public void startShowsMenuWithProgressDialogAndInitToast() throws Exception {
		assertTrue(screen() instanceof MenuScreen);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("初始化结果：初始化完成", ShadowToast.getTextOfLatestToast());
	}
}
