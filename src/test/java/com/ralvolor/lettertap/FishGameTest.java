/*
 * Robolectric tests that play the first mode through the real screens. Levels are opened from the
 * menu and words are filled with fillWord. Taps at fixed frame buffer coordinates press the
 * buttons on the win panel, report, word list and pause panel. Results are checked on GameScreen's
 * fields and on the saved records, read through a separate connection.
 */
package com.ralvolor.lettertap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.engine.game.framework.Audio;
import com.engine.game.framework.Music;
import com.engine.game.framework.Sound;
import com.ralvolor.lettertap.component.DatabaseHelper;
import com.ralvolor.lettertap.component.Letter;
import com.ralvolor.lettertap.component.LevelIcon;
import com.ralvolor.lettertap.component.LevelInfo;
import com.ralvolor.lettertap.component.ScrollView;
import com.ralvolor.lettertap.component.TextElement;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FishGameTest extends GameTestBase {

	/**
	 * Each fillWord call waits until currentWordCount has gone up by one, so the ten calls fill
	 * ten words in turn.
	 */
	private GameScreen playAllWords(int level) throws Exception {
		GameScreen game = openLevel(1, level);
		for (int i = 0; i < 10; i++) {
			fillWord(game);
		}
		return game;
	}

	/**
	 * A level played whole while a later level is the best reached, so the report keeps its
	 * buttons instead of showing the win panel.
	 */
	private GameScreen reportBelowTheBestLevel() throws Exception {
		records().insertSorce(new LevelInfo(-1, 1, 5, 100, 1, 1));
		GameScreen game = playAllWords(0);
		// Both conditions are awaited, because a GAME_OVER status alone does not mean the report's
		// buttons are shown yet.
		waitFor("the report's buttons", () -> game.gameStatus == game.GAME_OVER && game.isShowOverButton);
		return game;
	}

	@Test
	public void tenFilledWordsEndTheLevelWithThreeConesSaved() throws Exception {
		GameScreen game = playAllWords(0);
		// The hook animation's player must already be playing right after the tenth word, before
		// the win panel comes up.
		assertTrue(game.hook_ani.mPlayer.isPlaying());
		waitFor("the win panel", () -> game.gameStatus == game.GAME_WIN);
		assertEquals(3, game.coneCount);
		DatabaseHelper db = records();
		// The record is polled rather than read once, because the write may land after the status
		// turns to GAME_WIN; mode 1, level 0 must hold 3 and 1000.
		waitFor("the record of level 1", () -> db.geStart(1, 0) == 3 && db.getLevelSorce(1, 0) == 1000);
	}

	@Test
	public void winPanelBackShowsTheReportWhoseLevelSelectShowsTheStars() throws Exception {
		GameScreen game = playAllWords(0);
		waitFor("the win panel", () -> game.gameStatus == game.GAME_WIN);
		tap(300, 500); // on the back button, just right of the next button
		waitFor("the report", () -> game.gameStatus == game.GAME_OVER && game.isShowOverButton);
		tap(380, 465);
		SelectLevelScreen select = waitForScreen(SelectLevelScreen.class);
		LevelIcon[] icons = ReflectionHelpers.getField(select, "levelIcon");
		// The first icon shows the three cones that were just saved for level 0.
		assertEquals(3, (int) ReflectionHelpers.getField(icons[0], "cone"));
		assertEquals(-1, (int) ReflectionHelpers.getField(icons[1], "cone")); // not played yet
	}

	@Test
	public void winPanelNextStartsTheFollowingLevel() throws Exception {
		GameScreen game = playAllWords(0);
		waitFor("the win panel", () -> game.gameStatus == game.GAME_WIN);
		tap(120, 500);
		// A currentWordCount of 0 shows that a fresh level has started, not just that the status
		// went back to running.
		waitFor("level 2", () -> game.gameStatus == game.GAME_RUNING && game.mLevel == 1
				&& game.currentWordCount == 0);
	}

	@Test
	public void lastWordFilledWhereTwoLettersOverlapEndsTheLevelOnce() throws Exception {
		GameScreen game = openLevel(1, 0);
		// Waits until exactly one letter is hidden and the update loop runs, so the current word
		// is ready to be filled.
		waitFor("the hidden letter", () -> game.lackLetterArray.size() == 1 && game.isRunningUpdate);
		// setStop(false) ends the letter thread, and the join waits up to two seconds, so letter
		// positions no longer change under the test.
		game.letterMoveThread.setStop(false); // the letters hold still
		game.letterMoveThread.join(2000);
		// This makes the word now shown the level's last, so filling it ends the level.
		game.currentWordCount = game.levelWord[0].length - 1;
		Letter hidden = game.letterImg[0], other = game.letterImg[1];
		hidden.changeLetter(game.lackLetterArray);
		// Both letters sit at the same spot, and the tap at (242, 638) uses fillWord's offsets of
		// 42 and 38 into the letter, so it lands on both letters at once.
		hidden.letterPosX = other.letterPosX = 200;
		hidden.letterPosY = other.letterPosY = 600;
		tap(242, 638);
		assertEquals(game.GAME_OVER, game.gameStatus);
		assertEquals(game.GAME_RUNING, game.frontStatus); // the report counts only when entered from play
	}

	@Test
	public void letterThreadStopsWhenAskedAndTurnsLettersMeetingOneAboveTheOther() throws Exception {
		GameScreen game = openLevel(1, 0);
		game.letterMoveThread.setStop(false);
		game.letterMoveThread.join(2000);
		assertFalse(game.letterMoveThread.isAlive());
		for (int i = 0; i < game.letterImg.length; i++) {
			// The letters are lined up at y 780, 20 pixels apart from x 300, with letterCount
			// cleared, so only the two letters set next can meet.
			game.letterImg[i].letterPosX = 20 * i + 300;
			game.letterImg[i].letterPosY = 780;
			game.letterImg[i].letterCount = 0;
		}
		Letter upper = game.letterImg[0];
		upper.letterPosX = 100;
		upper.letterPosY = 500;
		ReflectionHelpers.setField(upper, "direction", 3); // down, one pixel a tick
		// The lower letter's top is set 76 below the y of 501 that the upper letter reaches after
		// one step down.
		game.letterImg[1].letterPosY = 501 + 76; // just below where the upper one moves to
		// fishMove is called once, directly, for a single tick while the thread is stopped.
		ReflectionHelpers.callInstanceMethod(game.letterMoveThread, "fishMove");
		// Direction 4 is the value expected once the downward letter meets the one below it.
		assertEquals(4, (int) ReflectionHelpers.getField(upper, "direction"));
	}

	@Test
	public void reportBelowTheBestLevelStartsTheFollowingLevel() throws Exception {
		GameScreen game = reportBelowTheBestLevel();
		// With the report's buttons showing, this tap moves on to level index 1 rather than back
		// to a menu.
		tap(90, 470);
		waitFor("level 2", () -> game.gameStatus == game.GAME_RUNING && game.mLevel == 1);
	}

	@Test
	public void wordListShowsTheWordsGainedAndGoesBackToLevelSelect() throws Exception {
		GameScreen game = reportBelowTheBestLevel();
		tap(100, 580);
		waitFor("the word list", () -> game.gameStatus == game.WORD_CHECK);
		ScrollView list = ReflectionHelpers.getField(ReflectionHelpers.getField(game, "passWordView"), "scrollView");
		assertEquals(10, list.childs.size());
		// Ten rows match the ten words played, and the first row joins the first entries of
		// levelWord[0] and levelWord[1].
		assertEquals(game.levelWord[0][0] + game.levelWord[1][0], ((TextElement) list.childs.get(0)).text);
		tap(350, 760);
		SelectLevelScreen select = waitForScreen(SelectLevelScreen.class);
		// The level select screen it returns to keeps mode 1.
		assertEquals(1, (int) ReflectionHelpers.getField(select, "gameMode"));
	}

	@Test
	public void wordSoundButtonPlaysTheShownWordsClipOnlyWithSoundOn() throws Exception {
		GameScreen game = openLevel(1, 0);
		List<String> clips = new ArrayList<>();
		Audio audio = activity.getAudio();
		// The activity's audio field is replaced by a wrapper that records each clip name before
		// delegating, so the test sees which sounds the button loads.
		ReflectionHelpers.setField(activity, "audio", new Audio() {
			public Music newMusic(String filename) {
				return audio.newMusic(filename);
			}

			public Sound newSound(String filename) {
				clips.add(filename);
				return audio.newSound(filename);
			}
		});
		String word = game.currentWord_en;
		tap(400, 60);
		// One tap loads one clip, whose path is built from the level folder and currentWord_en.
		assertEquals(Arrays.asList("letter_sound/level1/" + word + ".wav"), clips);
		Setting.soundEnabled = false;
		tap(400, 60);
		// With sound off the tap loads nothing, so the count stays at one.
		assertEquals(1, clips.size());
	}

	@Test
	public void pausePanelContinuesTogglesSoundAndGoesBackToLevelSelect() throws Exception {
		GameScreen game = openLevel(1, 0);
		tap(70, 240);
		waitFor("the pause panel", () -> game.gameStatus == game.GAME_PAUSE);
		// GameTestBase sets sound on before each test, so this tap on the pause panel must turn it
		// off.
		tap(220, 140);
		assertEquals(false, Setting.soundEnabled);
		tap(410, 480);
		waitFor("the game again", () -> game.gameStatus == game.GAME_RUNING);
		// The back key while playing opens the same pause panel that the tap at (70, 240) opens.
		backKey();
		waitFor("the pause panel by the back key", () -> game.gameStatus == game.GAME_PAUSE);
		tap(360, 620);
		waitForScreen(SelectLevelScreen.class);
	}
}
