/*
 * Declares a short sound that plays at a given volume and is later disposed.
 */
package com.engine.game.framework;

public interface Sound {
	public void play(float volume);


	public void dispose();
}
