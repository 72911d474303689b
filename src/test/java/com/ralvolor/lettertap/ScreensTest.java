/*
 * Reaches each screen from the menu by tapping fixed coordinates and reads private state by
 * reflection. Level select must show only its own mode's records. The help screen keeps its page
 * number, from 1 to 5, in gameStatus.
 */
package com.ralvolor.lettertap;

import static org.junit.Assert.assertEquals;

import com.ralvolor.lettertap.component.LevelIcon;
import com.ralvolor.lettertap.component.LevelInfo;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/**
 * Level select, about, help and the pause dialog, each reached from the menu.
 */
public class ScreensTest extends GameTestBase {

	@Test
	public void levelSelectShowsSavedStarsStartsTheTappedLevelAndBackKeyReturns() throws Exception {
		// Both rows are for level index 4, one in mode 1 and one in mode 2, so the mode-1 icon
		// must show the mode-1 cone count of 2.
		records().insertSorce(new LevelInfo(-1, 1, 4, 500, 2, 5));
		records().insertSorce(new LevelInfo(-1, 2, 4, 500, 1, 5));
		tap(300, 300);
		SelectLevelScreen select = waitForScreen(SelectLevelScreen.class);
		LevelIcon[] icons = ReflectionHelpers.getField(select, "levelIcon");
		assertEquals(9, icons.length);
		assertEquals(2, (int) ReflectionHelpers.getField(icons[4], "cone"));
		// Level index 5 has no row, so its icon reads -1.
		assertEquals(-1, (int) ReflectionHelpers.getField(icons[5], "cone"));
		// This tap lands on the icon for level index 7 and starts a mode-1 game at that level.
		tap(239, 464);
		GameScreen game = waitForScreen(GameScreen.class);
		assertEquals(1, game.mMode);
		assertEquals(7, game.mLevel);

		// A fresh select screen is set directly, so the back key is tested from level select and
		// not from the game.
		activity.setScreen(new SelectLevelScreen(activity, 1));
		backKey();
		waitForScreen(MenuScreen.class);
	}

	@Test
	public void aboutReturnsByItsButtonAndByTheBackKey() throws Exception {
		tap(400, 540);
		waitForScreen(AboutScreen.class);
		tap(350, 700);
		waitForScreen(MenuScreen.class);
		tap(400, 540);
		waitForScreen(AboutScreen.class);
		backKey();
		waitForScreen(MenuScreen.class);
	}

	@Test
	public void helpPagesGoBackAndForthAndLeaveFromTheFirstAndLastPage() throws Exception {
		tap(400, 660);
		HelpScreen help = waitForScreen(HelpScreen.class);
		for (int page = 2; page <= 5; page++) {
			// The next button at (378, 788) turns one page per tap, from page 2 up to page 5.
			tap(378, 788);
			assertEquals(page, (int) ReflectionHelpers.getField(help, "gameStatus"));
		}
		// On the last page, a tap in the middle of the screen leaves for the menu.
		tap(240, 400);
		waitForScreen(MenuScreen.class);
		tap(400, 660);
		help = waitForScreen(HelpScreen.class);
		tap(378, 788);
		// The button at (97, 790) goes back one page; from page 1 it leaves for the menu.
		tap(97, 790);
		assertEquals(1, (int) ReflectionHelpers.getField(help, "gameStatus"));
		tap(97, 790);
		waitForScreen(MenuScreen.class);
	}
}
