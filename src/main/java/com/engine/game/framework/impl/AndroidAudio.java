/*
 * Turns asset names into playable audio. newMusic opens the asset's descriptor and hands it to a
 * new AndroidMusic. newSound loads the clip into the one shared SoundPool and wraps the returned
 * id in an AndroidSound. An asset that can't be opened surfaces as a RuntimeException that carries
 * the file name.
 */
package com.engine.game.framework.impl;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.engine.game.framework.Audio;
import com.engine.game.framework.Music;
import com.engine.game.framework.Sound;

import java.io.IOException;

/**
 * Music streams through MediaPlayer; short sounds are loaded into one SoundPool.
 */
public class AndroidAudio implements Audio {
	private final AssetManager assets;
	private final SoundPool soundPool;

	public AndroidAudio(Activity activity) {
		// While this activity is in front, the volume keys change the music stream, which is the
		// stream the sound pool plays on.
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		assets = activity.getAssets();
		// Up to 20 sounds can play at once. Every AndroidSound made here shares this pool, so
		// unloading one id leaves the others loaded.
		soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
	}

	@Override
	public Music newMusic(String filename) {
		try {
			return new AndroidMusic(assets.openFd(filename));
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load music '" + filename + "'", e);
		}
	}

	@Override
	public Sound newSound(String filename) {
		try {
			AssetFileDescriptor afd = assets.openFd(filename);
			int soundId = soundPool.load(afd, 1);
			afd.close();
			return new AndroidSound(soundPool, soundId);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load sound '" + filename + "'", e);
		}
	}
}
