/*
 * lessonWord gets twelve generated word and meaning pairs and must return ten distinct words, each
 * still paired with its own meaning. loadLevelData must give ten distinct words for each of levels
 * 0 to 8, and it throws for level 9. The cone check sets currentWordCount and calls
 * changeGameStatus(GAME_OVER) directly, then reads coneCount.
 */
package com.ralvolor.lettertap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Word drawing for a lesson and the report's cones.
 */
public class RulesTest extends GameTestBase {

	@Test
	public void lessonDrawsTenDistinctWordsWithTheirMeanings() throws Exception {
		String[][] words = new String[2][12];
		for (int i = 0; i < 12; i++) {
			words[0][i] = new String("w" + i);
			words[1][i] = new String("c" + i);
		}
		Assets assets = Assets.getInstance(activity);
		String[][] lesson = assets.lessonWord(words);
		assertEquals(10, new HashSet<String>(Arrays.asList(lesson[0])).size());
		for (int i = 0; i < 10; i++) {
			// The meaning must stay with its word: if "w7" is drawn into slot i, slot i of row 1
			// must hold "c7".
			assertEquals("c" + lesson[0][i].substring(1), lesson[1][i]);
		}
		for (int level = 0; level <= 8; level++) {
			assertEquals(10, new HashSet<String>(Arrays.asList(assets.loadLevelData(level)[0])).size());
		}
		// Level 9 has no data, and loadLevelData then throws NullPointerException.
		assertThrows(NullPointerException.class, () -> assets.loadLevelData(9));
	}

	@Test
	public void conesFollowTheShareOfWordsFilled() {
		GameScreen game = new GameScreen(activity, 1, 0);
		game.highLevel = 9;
		// These pairs set the limits: 3 words is the least for one cone, 6 for two and 8 for
		// three, while 2 words give none.
		int[][] wordsAndCones = { { 2, 0 }, { 3, 1 }, { 5, 1 }, { 6, 2 }, { 7, 2 }, { 8, 3 }, { 10, 3 } };
		for (int[] pair : wordsAndCones) {
			game.currentWordCount = pair[0];
			game.changeGameStatus(game.GAME_OVER);
			assertEquals("cones for " + pair[0] + " words", pair[1], game.coneCount);
		}
		game.dispose();
	}
}
