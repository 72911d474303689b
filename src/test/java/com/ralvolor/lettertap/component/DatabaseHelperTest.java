/*
 * Runs DatabaseHelper against a Robolectric database. A level with no row reads -1, and a mode
 * with no rows has a highest level of 0. Rows are kept apart by mode and level, and updateScore
 * replaces the score, cones and word count. Each updateMusic or updateSound call flips its stored
 * switch, so music reads 0 after one call and 1 after two.
 */
package com.ralvolor.lettertap.component;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

	@Test
	public void unplayedLevelsReadMinusOneAndTheBestLevelIsTheHighestOfItsMode() {
		DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication(), "ralvolor.db", null, 2);
		assertEquals(-1, db.getLevelSorce(1, 3));
		assertEquals(-1, db.geStart(1, 3));
		assertEquals(0, db.getHightLevel(1));
		// The reads below show what the LevelInfo arguments after the leading -1 mean: mode,
		// level, score, cones, words.
		db.insertSorce(new LevelInfo(-1, 1, 3, 700, 2, 7));
		db.insertSorce(new LevelInfo(-1, 1, 5, 300, 1, 3));
		db.insertSorce(new LevelInfo(-1, 2, 8, 900, 0, 10));
		assertEquals(700, db.getLevelSorce(1, 3));
		assertEquals(2, db.geStart(1, 3));
		// The same level index under another mode has no row.
		assertEquals(-1, db.getLevelSorce(2, 3));
		// The highest level is taken per mode: 5 in mode 1 (from levels 3 and 5) and 8 in mode 2.
		assertEquals(5, db.getHightLevel(1));
		assertEquals(8, db.getHightLevel(2));
		db.updateScore(1, 3, 900, 3, 9);
		assertEquals(900, db.getLevelSorce(1, 3));
		assertEquals(3, db.geStart(1, 3));
		assertEquals(9, db.getWordNumSorce(1, 3));
	}

	@Test
	public void musicAndSoundSwitchesAreSavedAndReadBack() {
		DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication(), "ralvolor.db", null, 2);
		DatabaseHelper.musicFlag = true;
		DatabaseHelper.soundFlag = true;
		db.updateMusic();
		assertEquals(0, db.isMusic());
		assertEquals(1, db.isSound());
		db.updateSound();
		db.updateMusic();
		assertEquals(1, db.isMusic());
		assertEquals(0, db.isSound());
	}
}
