/*
 * Shows a five-page help sequence with back and forward buttons, then returns to the menu.
 * changeGameStatus is the only place that moves between pages, and it loads the page's background.
 * update turns touches into page moves or screen changes, and present draws the current background
 * plus the two buttons, which are hidden on the last page. A button acts on press-then-release: a
 * touch down inside it sets its flag in menuItemState, and the matching touch up acts only if that
 * flag is still set.
 */
package com.ralvolor.lettertap;

import android.graphics.Bitmap;

import com.engine.game.framework.Game;
import com.engine.game.framework.Input;
import com.engine.game.framework.Screen;
import com.engine.game.framework.impl.AndroidGraphics;
import com.engine.game.framework.impl.GameTool;

import java.util.List;

public class HelpScreen extends Screen {

	public HelpScreen(Game game) {
		super(game);
		mAssets = Assets.getInstance(game);
		this.game = game;

		// Must come after the mAssets assignment, because changeGameStatus loads the first page
		// image through it.
		changeGameStatus(HELP1);

	}


	/**
	 * Page ids run from 1 to 4 here, and HELP5 = 5 is declared below. The switch in
	 * changeGameStatus maps pages 1 to 5 to the images help1, help3, help5, help7 and help2, in
	 * that order.
	 */
	private final int HELP1 = 1;
	private final int HELP2 = HELP1 + 1;
	private final int HELP3 = HELP2 + 1;
	private final int HELP4 = HELP3 + 1;

	private int gameStatus;
	private int lastStauts;

	private int leftX = 51;
	private int leftY = 732;
	private int rightX = 332;
	private int rightY = 730;
	private int mItemWidth = 93;
	private int mItemHeight = 116;
	private Bitmap helpBg;
	/**
	 * Pressed flags for the left button (index 0) and the right button (index 1); update clears
	 * both on every touch up.
	 */
	private boolean menuItemState[] = new boolean[2];

	/**
	 * Records the old page, stores the new one and swaps helpBg; an id outside 1 to 5 keeps the
	 * previous image.
	 */
	private void changeGameStatus(int stats) {
		lastStauts = gameStatus;

		this.gameStatus = stats;

		switch (gameStatus) {
		case HELP1:
			helpBg = mAssets.getImage("help/help1.png");
			break;
		case HELP2:
			helpBg = mAssets.getImage("help/help3.png");
			break;
		case HELP3:
			helpBg = mAssets.getImage("help/help5.png");

			break;
		case HELP4:
			helpBg = mAssets.getImage("help/help7.png");

			break;
		case HELP5:
			helpBg = mAssets.getImage("help/help2.png");

			break;


		}
	}

	private final int HELP5 = 5;

	
	Assets mAssets;
	Game game;

	@Override
	public void dispose() {
		// Frees the same five image paths that changeGameStatus can load.
		mAssets.freeImage("help/help1.png");
		mAssets.freeImage("help/help3.png");
		mAssets.freeImage("help/help5.png");
		mAssets.freeImage("help/help7.png");

		
		mAssets.freeImage("help/help2.png");


	}

	@Override
	public void pause() {
	}

	@Override
	public void present(float deltaTime) {

		AndroidGraphics g = game.getGraphics();
		g.drawPixmap(helpBg, 0, 0);
	
		//提示
		
		if (gameStatus != HELP5) {
			// 1
			if (!menuItemState[0])
				g.drawPixmap(mAssets.getImage("help/help_button.png"), leftX,
						leftY, 0, 0, mItemWidth, mItemHeight);

			else
				g.drawPixmap(mAssets.getImage("help/help_button.png"), leftX,
						leftY, 0, 117, mItemWidth, mItemHeight);
			//2
			if (!menuItemState[1])
				g.drawPixmap(mAssets.getImage("help/help_button.png"), rightX,
						rightY, 93, 0, mItemWidth, mItemHeight);

			else
				g.drawPixmap(mAssets.getImage("help/help_button.png"), rightX,
						rightY, 93, 117, mItemWidth, mItemHeight);

		
		}
	}

	@Override
	public void resume() {
	}

	@Override
	public void update(float deltaTime) {

		// Any exception while handling input is printed, and the rest of this frame's events are
		// dropped.
		try {
			List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
			List<Input.KeyEvent> keys = game.getInput().getKeyEvents();

			int len = touchEvents.size();
			int i = 0;
			for (; i < len; i++) {
				Input.TouchEvent event = touchEvents.get(i);

				// 0 = touch down
				if (event.type == 0) {

					if (gameStatus == HELP5) {
						game.setScreen(new MenuScreen(game));
						// Stops the loop so that no later event in this batch is handled by a
						// screen that is being replaced.
						break;
					}
					
					//1
					if (GameTool.inBounds(event, leftX, leftY, mItemWidth,
							mItemHeight)) {
						menuItemState[0] = true;

					} else if (GameTool.inBounds(event, rightX, rightY,
							mItemWidth, mItemHeight)) {
						menuItemState[1] = true;

					}

				}

				// 1 = touch up
				else if (event.type == 1) {
					// 1
					if (GameTool.inBounds(event, leftX, leftY, mItemWidth,
							mItemHeight)) {
						if (menuItemState[0]) {

							// The left button steps back one page; on the first page it leaves for
							// the menu.
							switch (gameStatus) {
							case HELP1:
								game.setScreen(new MenuScreen(game));
								break;
							case HELP2:
								changeGameStatus(HELP1);
								
								break;

							case HELP3:
								changeGameStatus(HELP2);

								break;

							case HELP4:
								changeGameStatus(HELP3);

								break;

							case HELP5:

								break;

							}

						}
						// The click sound plays on any release inside the button, whether or not
						// the press started there.
						if (Setting.soundEnabled)
							mAssets.playBtnClick();

					}

					//2
					else if (GameTool.inBounds(event, rightX, rightY,
							mItemWidth, mItemHeight)) {
						if (menuItemState[1]) {

							// The right button advances one page, going no further than HELP5.
							switch (gameStatus) {
							case HELP1:
								changeGameStatus(HELP2);

								break;
							case HELP2:
								changeGameStatus(HELP3);

								break;

							case HELP3:
								changeGameStatus(HELP4);

								break;

							case HELP4:
								changeGameStatus(HELP5);

								break;

						

							}
						}
						if (Setting.soundEnabled)
							mAssets.playBtnClick();

					}

					// Clearing after every release, wherever it lands, means a press dragged off a
					// button and released elsewhere does nothing.
					menuItemState[0] = false;
					menuItemState[1] = false;

				}
			}

			len = keys.size();
			for (i = 0; i < len; i++) {
				Input.KeyEvent event = keys.get(i);
				// key up on the back key
				if (event.type == 1
						&& event.keyCode == android.view.KeyEvent.KEYCODE_BACK) {
					// A back-key release returns to the menu from any page.
					game.setScreen(new MenuScreen(game));
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
