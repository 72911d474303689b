package com.engine.game.framework.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Runs the game loop: every frame updates and presents the current screen on the frame buffer,
 * then draws the frame buffer scaled to the view when the surface gives a canvas. With no canvas
 * it waits a frame, so the game still runs while nothing is shown.
 */
public class AndroidFastRenderView extends SurfaceView implements Runnable {
	private static final long FRAME_MILLIS = 16;
	private final AndroidGame game;
	private final Bitmap frameBuffer;
	private final SurfaceHolder holder;
	private Thread renderThread;
	private volatile boolean running = false;

	public AndroidFastRenderView(AndroidGame game, Bitmap frameBuffer) {
		super(game);
		this.game = game;
		this.frameBuffer = frameBuffer;
		this.holder = getHolder();
	}

	public void resume() {
		running = true;
		renderThread = new Thread(this);
		renderThread.start();
	}

	@Override
	public void run() {
		Rect dstRect = new Rect();
		long startTime = System.nanoTime();
		while (running) {
			float deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
			startTime = System.nanoTime();
			// setScreen takes the same lock, so a screen is never swapped in the middle of a
			// frame. A frame that throws is dropped and the loop goes on.
			synchronized (game) {
				try {
					game.getCurrentScreen().update(deltaTime);
					game.getCurrentScreen().present(deltaTime);
				} catch (IOException | RuntimeException e) {
					e.printStackTrace();
				}
			}
			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {
				canvas.getClipBounds(dstRect);
				canvas.drawBitmap(frameBuffer, null, dstRect, null);
				holder.unlockCanvasAndPost(canvas);
			} else {
				try {
					Thread.sleep(FRAME_MILLIS);
				} catch (InterruptedException e) {
				}
			}
		}
	}

	/**
	 * Stops the loop and waits until the frame under way is finished.
	 */
	public void pause() {
		running = false;
		while (true) {
			try {
				renderThread.join();
				break;
			} catch (InterruptedException e) {
			}
		}
	}
}
