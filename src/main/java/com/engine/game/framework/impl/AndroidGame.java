/*
 * Activity base that wires the engine together and drives the screen lifecycle. onCreate builds
 * one frame buffer, which the render view scales onto the display and the graphics object draws
 * into. It then creates file access, audio, input and the subclass's start screen. onResume and
 * onPause forward to the current screen and start or join the render thread. setScreen swaps
 * screens under the same lock the render loop takes for each frame.
 */
package com.engine.game.framework.impl;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.engine.game.framework.Audio;
import com.engine.game.framework.FileIO;
import com.engine.game.framework.Game;
import com.engine.game.framework.Input;
import com.engine.game.framework.Screen;

import java.io.IOException;

/**
 * Builds the engine on a 480x854 frame buffer and runs the start screen in the render loop.
 */
public abstract class AndroidGame extends Game {
	private static final int FRAME_WIDTH = 480;
	private static final int FRAME_HEIGHT = 854;

	private AndroidFastRenderView renderView;
	private AndroidGraphics graphics;
	private Audio audio;
	private Input input;
	private FileIO fileIO;
	private Screen screen;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The size is fixed, and AndroidInput scales touches to the same 480x854, so screens work
		// in these coordinates whatever the display; RGB_565 has no alpha channel.
		Bitmap frameBuffer = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.RGB_565);
		renderView = new AndroidFastRenderView(this, frameBuffer);
		graphics = new AndroidGraphics(getAssets(), frameBuffer);
		fileIO = new AndroidFileIO(this);
		audio = new AndroidAudio(this);
		input = new AndroidInput(renderView, FRAME_WIDTH, FRAME_HEIGHT);
		screen = getStartScreen();
		setContentView(renderView);
	}

	@Override
	public void onResume() {
		super.onResume();
		screen.resume();
		// The screen is resumed before the render thread starts, so the first frame never updates
		// a screen that has not been resumed.
		renderView.resume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The render thread is joined first, so the screen is paused only once no frame can still
		// be calling into it.
		renderView.pause();
		screen.pause();
		if (isFinishing()) {
			// Disposal happens only when the activity is really closing, not on a plain pause that
			// may be followed by onResume.
			screen.dispose();
		}
	}

	@Override
	public AndroidGraphics getGraphics() {
		return graphics;
	}

	@Override
	public Input getInput() {
		return input;
	}

	@Override
	public FileIO getFileIO() {
		return fileIO;
	}

	@Override
	public Audio getAudio() {
		return audio;
	}

	/**
	 * The current screen is paused and disposed; the new one is resumed, given one update and
	 * made current.
	 */
	@Override
	public synchronized void setScreen(Screen screen) {
		if (screen == null) {
			throw new IllegalArgumentException("Screen must not be null");
		}
		// The method holds the game's monitor, so the render loop cannot be in the middle of
		// update or present on the old screen while it is paused and disposed.
		this.screen.pause();
		this.screen.dispose();
		screen.resume();
		try {
			// The new screen gets one update with zero elapsed time before it becomes current; an
			// IOException from it is only logged, and the swap still happens.
			screen.update(0);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.screen = screen;
	}

	@Override
	public Screen getCurrentScreen() {
		return screen;
	}
}
