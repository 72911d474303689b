/*
 * Plays music-mode levels (mode 2) by pressing each falling letter's track button while the letter
 * is in reach, then checks the grades, the saved total and the move to the next level. playWord is
 * the shared loop: it waits for the letter on its track, presses and releases that track's button,
 * then waits until the letter leaves lackLetterArray and the button's animation ends. Setting
 * currentWordCount to the last index makes the next word played end the level, so a report comes
 * without playing every word.
 */
package com.ralvolor.lettertap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.MotionEvent;

import com.ralvolor.lettertap.component.AniButton;
import com.ralvolor.lettertap.component.DatabaseHelper;
import com.ralvolor.lettertap.component.LevelInfo;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class MusicGameTest extends GameTestBase {
	/**
	 * Screen x, y of the three track buttons, indexed by the falling letter's posMode from 0 to 2.
	 */
	private static final int[][] TRACK_BUTTONS = { { 80, 646 }, { 240, 603 }, { 401, 647 } };

	@Test
	public void gradedTapsFillWordsAndTheReportIsSavedAndStartsTheNextLevel() throws Exception {
		// A row for mode 2, level index 5 exists before the game opens; the assertions below only
		// read level indexes 0 and 1.
		records().insertSorce(new LevelInfo(-1, 2, 5, 100, 0, 10));
		GameScreen game = openLevel(2, 0);
		assertFalse(game.aniButton.isEnd());
		int letters = playWord(game);
		waitFor("the next word", () -> game.currentWordCount == 1 && !game.lackLetterArray.isEmpty());
		assertEquals(game.levelWord[0][1], game.currentWord_en);

		// The last index makes the word played next finish the level.
		game.currentWordCount = game.levelWord[0].length - 1;
		letters += playWord(game);
		waitFor("the report", () -> game.gameStatus == game.GAME_OVER);
		// Each taken letter adds one to one of the gradeScore counters, so their sum must equal
		// the letters played.
		assertEquals(letters, graded(game));
		DatabaseHelper db = records();
		int total = letters;
		waitFor("the saved total", () -> db.getLevelSorce(2, 0) == total);

		// The report's button at (90, 610) leads on to level index 1, where the per-level counters
		// must start from zero.
		tap(90, 610);
		waitFor("level 2", () -> game.gameStatus == game.GAME_RUNING && game.mLevel == 1);
		assertEquals(game.currentWord_en.length(), game.lackLetterArray.size());
		assertEquals(0, graded(game));
		// tempUpdateCount and isShowGrad each hold six entries and must be reset for the new
		// level.
		assertArrayEquals(new int[6], game.tempUpdateCount);
		assertArrayEquals(new boolean[6], game.isShowGrad);

		game.currentWordCount = game.levelWord[0].length - 1;
		int nextLetters = playWord(game);
		waitFor("the report of level 2", () -> game.gameStatus == game.GAME_OVER);
		assertEquals(nextLetters, graded(game));
		waitFor("the saved total of level 2", () -> db.getLevelSorce(2, 1) == nextLetters);
	}

	@Test
	public void winPanelBackShowsTheSameTotalAndSavesOnlyThePlayedLevel() throws Exception {
		GameScreen game = openLevel(2, 0);
		game.currentWordCount = game.levelWord[0].length - 1;
		int letters = playWord(game);
		waitFor("the report", () -> game.gameStatus == game.GAME_OVER);
		tap(90, 610);
		waitFor("the win panel", () -> game.gameStatus == game.GAME_WIN);
		tap(300, 500); // on the back button, just right of the next button
		waitFor("the report again", () -> game.gameStatus == game.GAME_OVER);
		// gradTotalScore is private, so it is read by reflection; going back from the win panel
		// must show the same total, not one added twice.
		assertEquals(letters, (int) ReflectionHelpers.getField(game, "gradTotalScore"));
		assertEquals(letters, records().getLevelSorce(2, 0));
		// -1 means no row, so the round trip through the win panel saves nothing for level index
		// 1.
		assertEquals(-1, records().getLevelSorce(2, 1));
		tap(90, 610);
		waitFor("the win panel again", () -> game.gameStatus == game.GAME_WIN);
		tap(120, 500);
		waitFor("level 2", () -> game.gameStatus == game.GAME_RUNING && game.mLevel == 1);
		// Starting level index 1 from the win panel still saves nothing until that level is
		// played.
		assertEquals(-1, records().getLevelSorce(2, 1));
	}

	/**
	 * Sums the per-grade counters in gradeScore; for example, counts 2, 1, 0 give 3.
	 */
	private static int graded(GameScreen game) {
		int graded = 0;
		for (int count : game.gradeScore) {
			graded += count;
		}
		return graded;
	}

	/**
	 * Taps each falling letter's track button when the letter is near the zones, and checks the
	 * button's animation plays once.
	 */
	private int playWord(GameScreen game) throws Exception {
		int letters = game.lackLetterArray.size();
		while (!game.lackLetterArray.isEmpty()) {
			int left = game.lackLetterArray.size();
			int track = game.musicLetter.posMode;
			// The middle track's zone sits higher, with y from 490 to 530, while tracks 0 and 2
			// use 540 to 580.
			int top = track == 1 ? 490 : 540;
			// posMode is checked again so that a new letter that has moved to another track is not
			// pressed on the old button.
			waitFor("the letter near the zones", () -> game.musicLetter.letterPosY >= top
					&& game.musicLetter.letterPosY <= top + 40 && game.musicLetter.posMode == track);
			touch(MotionEvent.ACTION_DOWN, TRACK_BUTTONS[track][0], TRACK_BUTTONS[track][1]);
			touch(MotionEvent.ACTION_UP, TRACK_BUTTONS[track][0], TRACK_BUTTONS[track][1]);
			// left is captured before the press, so the wait ends once exactly one letter has been
			// taken.
			waitFor("the letter to be taken", () -> game.lackLetterArray.size() == left - 1);
			// Each track has its own button: track 0 uses aniButton, track 1 aniButton2 and track
			// 2 aniButton3.
			AniButton button = track == 0 ? game.aniButton : track == 1 ? game.aniButton2 : game.aniButton3;
			waitFor("the button's animation to end", button::isEnd);
		}
		return letters;
	}
}
