/*
 * Plays one asset through a MediaPlayer prepared in the constructor, with isPrepared tracking
 * whether start can be called directly. stop and natural completion both clear the flag, so the
 * next play prepares again before starting. isStopped reports that flag. play, stop, isStopped and
 * onCompletion all read or write the flag under this object's monitor.
 */
package com.engine.game.framework.impl;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.engine.game.framework.Music;

import java.io.IOException;

/**
 * One MediaPlayer over an asset. After stop it is prepared again on the next play.
 */
public class AndroidMusic implements Music, MediaPlayer.OnCompletionListener {
	private final MediaPlayer mediaPlayer = new MediaPlayer();
	private boolean isPrepared;

	public AndroidMusic(AssetFileDescriptor assetDescriptor) {
		try {
			// The offset and length are needed because an asset is a slice of the package file,
			// not a file of its own.
			mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(),
					assetDescriptor.getStartOffset(), assetDescriptor.getLength());
			mediaPlayer.prepare();
			isPrepared = true;
			mediaPlayer.setOnCompletionListener(this);
		} catch (Exception e) {
			throw new RuntimeException("Couldn't load music", e);
		} finally {
			try {
				// The descriptor is closed whether or not loading succeeded; MediaPlayer keeps its
				// own reference once setDataSource returns.
				assetDescriptor.close();
			} catch (IOException e) {
			}
		}
	}

	@Override
	public void play() {
		// Calling play while the track is playing does nothing, so the track is never restarted.
		if (mediaPlayer.isPlaying()) {
			return;
		}
		try {
			synchronized (this) {
				if (!isPrepared) {
					// After stop or completion the player has to be prepared again before start
					// will work.
					mediaPlayer.prepare();
					isPrepared = true;
				}
				mediaPlayer.start();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void stop() {
		mediaPlayer.stop();
		synchronized (this) {
			isPrepared = false;
		}
	}

	@Override
	public void pause() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	@Override
	public void setLooping(boolean looping) {
		mediaPlayer.setLooping(looping);
	}

	@Override
	public void dispose() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		// After release the player cannot be used again, so this object is finished too.
		mediaPlayer.release();
	}

	@Override
	public boolean isLooping() {
		return mediaPlayer.isLooping();
	}

	@Override
	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	@Override
	public synchronized boolean isStopped() {
		return !isPrepared;
	}

	@Override
	public void setVolume(float volume) {
		// The same volume goes to the left and right channels, in MediaPlayer's 0 to 1 range.
		mediaPlayer.setVolume(volume, volume);
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		synchronized (this) {
			isPrepared = false;
		}
	}
}
