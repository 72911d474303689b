/*
 * Declares the abstract Android activity that supplies graphics, input, file and audio services
 * and switches between Screen objects, including the current and start screens.
 */
package com.engine.game.framework;

import android.app.Activity;

import com.engine.game.framework.impl.AndroidGraphics;

public abstract class Game extends Activity {

	public abstract AndroidGraphics getGraphics();

	public abstract Input getInput();
	
	public abstract FileIO getFileIO();

	public abstract Audio getAudio();

	public abstract void setScreen(Screen screen);

	public abstract Screen getCurrentScreen();

	public abstract Screen getStartScreen();

	
}
