/*
 * Declares a music track that can play, pause and stop, with looping, volume, state queries and
 * disposal.
 */
package com.engine.game.framework;

public interface Music {
	public void play();

	public void stop();

	public void pause();

	public void setLooping(boolean looping);
	
	public void dispose();
	public boolean isLooping();

	public boolean isPlaying();

	public boolean isStopped();

	public void setVolume(float volume);
}
