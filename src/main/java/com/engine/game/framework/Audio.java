/*
 * Declares factories that build Music and Sound objects from a file name.
 */
package com.engine.game.framework;

public interface Audio {
	public Music newMusic(String filename);

	public Sound newSound(String filename);
}
