/*
 * Base class for one game screen, holding its Game and declaring per-frame update and present
 * hooks plus pause, resume and dispose.
 */
package com.engine.game.framework;

import java.io.IOException;

public abstract class Screen {
	protected Game game;
	
	public Screen(Game game){
		this.game = game;
	}

	public abstract void update(float deltaTime)throws IOException;

	public abstract void present(float deltaTime);

	public abstract void pause();

	public abstract void resume();

	public abstract void dispose();
}
