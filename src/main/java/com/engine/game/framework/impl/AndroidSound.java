/*
 * Plays or unloads one sound id in the SoundPool that AndroidAudio shares. play uses the given
 * volume on both channels, at priority 0, with no loop and at normal rate.
 */
package com.engine.game.framework.impl;

import android.media.SoundPool;

import com.engine.game.framework.Sound;

public class AndroidSound implements Sound {
	private final SoundPool soundPool;
	private final int soundId;

	public AndroidSound(SoundPool soundPool, int soundId) {
		this.soundPool = soundPool;
		this.soundId = soundId;
	}

	@Override
	public void play(float volume) {
		soundPool.play(soundId, volume, volume, 0, 0, 1);
	}

	@Override
	public void dispose() {
		soundPool.unload(soundId);
	}
}
