/*
 * Keeps the Game and a mode value given at construction and has no methods.
 */
package com.ralvolor.lettertap;

import com.engine.game.framework.Game;

public class GameWin {
	Game game;
	private int mode;

	public GameWin(Game game, int mode) {
		this.game = game;
		this.mode = mode;
	}
}
