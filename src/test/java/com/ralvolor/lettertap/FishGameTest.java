package com.ralvolor.lettertap;

import static org.junit.Assert.assertEquals;

import com.ralvolor.lettertap.component.DatabaseHelper;

import org.junit.Test;

public class FishGameTest extends GameTestBase {

	@Test
	public void tenFilledWordsEndTheLevelWithThreeConesSaved() throws Exception {
		GameScreen game = openLevel(1, 0);
		assertEquals(1, game.mMode);
		for (int i = 0; i < 10; i++) {
			fillWord(game);
		}
		waitFor("the win panel", () -> game.gameStatus == game.GAME_WIN);
		assertEquals(3, game.coneCount);
		DatabaseHelper db = records();
		waitFor("the record of level 1", () -> db.geStart(1, 0) == 3 && db.getLevelSorce(1, 0) == 1000);
	}
}
