/*
 * Turns sound off on the sound screen and back on from the pause panel, checking that button
 * clicks and game music both follow Setting.soundEnabled. Clicks are counted from the SoundPool's
 * shadow list of played sounds. Music is judged from every MediaPlayer that the create listener
 * collects.
 */
package com.ralvolor.lettertap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

public class SoundSettingTest extends GameTestBase {
	private final List<MediaPlayer> players = new ArrayList<MediaPlayer>();

	@Override
	protected void beforeStart() throws Exception {
		super.beforeStart();
		// The listener is registered before start, so players made while the activity starts are
		// collected too.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	private int clicks() {
		SoundPool pool = ReflectionHelpers.getField(activity.getAudio(), "soundPool");
		List<?> played = ReflectionHelpers.getField(shadowOf(pool), "playedSounds");
		// This counts every sound played since start, so the test compares counts before and
		// after, never exact numbers.
		return played.size();
	}

	private boolean musicPlaying() {
		for (MediaPlayer player : players) {
			if (player.isPlaying()) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void switchSilencesClicksAndGameMusicAndTurnsThemBackOn() throws Exception {
		tap(400, 780);
		waitForScreen(SoundSetScreen.class);
		tap(350, 260);
		assertFalse(Setting.soundEnabled);
		int clicks = clicks();
		tap(350, 700);
		waitForScreen(MenuScreen.class);
		// While sound is off, leaving the sound screen must not play a click.
		assertEquals(clicks, clicks());

		GameScreen game = openLevel(1, 0);
		assertEquals(clicks, clicks());
		assertFalse(musicPlaying());

		tap(70, 240);
		waitFor("the pause panel", () -> game.gameStatus == game.GAME_PAUSE);
		// On the pause panel, (220, 140) turns sound back on.
		tap(220, 140);
		assertTrue(Setting.soundEnabled);
		tap(410, 480);
		waitFor("the game again", () -> game.gameStatus == game.GAME_RUNING);
		// After resuming, clicks must play again and at least one player must be running.
		assertTrue(clicks() > clicks);
		assertTrue(musicPlaying());
	}
}
