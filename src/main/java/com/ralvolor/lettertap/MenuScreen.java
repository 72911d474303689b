/*
 * Draws the main menu and turns taps on its six buttons into screen changes or activity calls.
 * Each button has an index into menuItemState: 0 opens level select with argument 1, 1 starts a
 * billing query through MainActivity, 2 opens the about screen, 3 help, 4 sound settings and 5 the
 * exit dialog. A button acts on press-then-release: a touch down inside it sets its flag, and a
 * touch up inside the same box acts only if that flag is set. present reads the same flags every
 * frame to choose each button's pressed or normal sprite.
 */
package com.ralvolor.lettertap;

import android.graphics.Bitmap;

import com.engine.game.framework.Game;
import com.engine.game.framework.Input;
import com.engine.game.framework.Screen;
import com.engine.game.framework.impl.AndroidGraphics;
import com.engine.game.framework.impl.GameTool;

import java.util.List;

import mm.purchasesdk.Purchase;

public class MenuScreen extends Screen {
	
	public MenuScreen(Game game) {
		super(game);
		mAssets = Assets.getInstance(game);
	}
	
	/**
	 * Sprite sizes in pixels. The first two buttons are drawn mItemWidth wide, the next three
	 * mItemWidth2 wide, and exit uses a literal 50. Every hit test in update, however, uses the
	 * full mItemWidth by mItemHeight box.
	 */
	private final int mItemWidth = 290;
	private final int mItemHeight = 107;
	private final int mItemWidth2 = 140;

	private boolean menuItemState[] = new boolean[6];

	/**
	 * Each button's top-left corner on screen; the hit boxes in update start at the same points.
	 */
	private final int menuFishX = 232;
	private final int menuFishY = 262;
	private final int menuMusicX = 242;
	private final int menuMusicY = 383;
	private final int menuAboutX = 343;
	private final int menuAboutY = 503;
	private final int menuHelpX = 343;
	private final int menuHelpY = 623;
	private final int menuSetX = 343;
	private final int menuSetY = 744;
	private final int menuExitX = 420;
	private final int menuExitY = 17;

	Assets mAssets;
	
	@Override
	public void dispose() {
		// Frees the two images that present loads.
		mAssets.freeImage("menu_bg.png");
		mAssets.freeImage("button_item.png");
		
		
		
	}

	@Override
	public void pause() {
	}

	@Override
	public void present(float deltaTime) {
		AndroidGraphics g = game.getGraphics();
		g.drawPixmap(mAssets.getImage("menu_bg.png"), 0, 0);
		Bitmap menuItem = mAssets.getImage("button_item.png");
		// Each button draws one region of button_item.png, chosen by its flag. For example, the
		// first button comes from source (8, 347) normally and from (8, 8) while pressed, 290 by
		// 107 in both cases.
		if (!menuItemState[0]) {
			g.drawPixmap(menuItem, menuFishX, menuFishY, 8, 347, mItemWidth,
					mItemHeight);
		} else {
			g.drawPixmap(menuItem, menuFishX, menuFishY, 8, 8, mItemWidth,
					mItemHeight);
		}
		if (!menuItemState[1]) {
			g.drawPixmap(menuItem, menuMusicX, menuMusicY, 8, 455, mItemWidth,
					mItemHeight);
		} else {
			g.drawPixmap(menuItem, menuMusicX, menuMusicY, 8, 117, mItemWidth,
					mItemHeight);
		}
		if (!menuItemState[2]) {
			g.drawPixmap(menuItem, menuAboutX, menuAboutY, 471, 231,
					mItemWidth2, mItemHeight);
		} else {
			g.drawPixmap(menuItem, menuAboutX, menuAboutY, 315, 231,
					mItemWidth2, mItemHeight);
		}
		if (!menuItemState[3]) {
			g.drawPixmap(menuItem, menuHelpX, menuHelpY, 471, 353, mItemWidth2,
					mItemHeight);
		} else {
			g.drawPixmap(menuItem, menuHelpX, menuHelpY, 315, 355, mItemWidth2,
					mItemHeight);
		}
		if (!menuItemState[4]) {
			g.drawPixmap(menuItem, menuSetX, menuSetY, 471, 475, mItemWidth2,
					mItemHeight);
		} else {
			g.drawPixmap(menuItem, menuSetX, menuSetY, 320, 474, mItemWidth2,
					mItemHeight);
		}
		// The exit button uses the same source region whether pressed or not.
		if (!menuItemState[5]) {
			g.drawPixmap(menuItem, menuExitX, menuExitY, 564, 606, 50,
					mItemHeight);
		} else {
			g.drawPixmap(menuItem, menuExitX, menuExitY, 564, 606, 50,
					mItemHeight);
		}
	}

	@Override
	public void resume() {
	}

	@Override
	public void update(float deltaTime) {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		List<Input.KeyEvent> keys = game.getInput().getKeyEvents();
		// Assigned only when a button needs the activity; the cast assumes the game is a
		// MainActivity.
		MainActivity main;
		int len = touchEvents.size();
		int i = 0;
		for (; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);

			// 0 = touch down
			if (event.type == 0) {
				// The boxes are checked in order with else-if, so a touch down sets at most one
				// flag.
				if (GameTool.inBounds(event, menuFishX, menuFishY, mItemWidth,
						mItemHeight)) {
					menuItemState[0] = true;
				} else if (GameTool.inBounds(event, menuMusicX, menuMusicY,
						mItemWidth, mItemHeight)) {
					menuItemState[1] = true;
				} else if (GameTool.inBounds(event, menuAboutX, menuAboutY,
						mItemWidth, mItemHeight)) {
					menuItemState[2] = true;
				} else if (GameTool.inBounds(event, menuHelpX, menuHelpY,
						mItemWidth, mItemHeight)) {
					menuItemState[3] = true;
				} else if (GameTool.inBounds(event, menuSetX, menuSetY,
						mItemWidth, mItemHeight)) {
					menuItemState[4] = true;
				} else if (GameTool.inBounds(event, menuExitX, menuExitY,
						mItemWidth, mItemHeight)) {
					menuItemState[5] = true;
				}
			}

			// 1 = touch up
			if (event.type == 1) {
				if (GameTool.inBounds(event, menuFishX, menuFishY, mItemWidth,
						mItemHeight)) {
					// Acts only if the press started on this same button; the click sound plays on
					// any release inside the box.
					if (menuItemState[0]) {
						game.setScreen(new SelectLevelScreen(game, 1));
					}
					if (Setting.soundEnabled)
						mAssets.playBtnClick();
				} else if (GameTool.inBounds(event, menuMusicX, menuMusicY,
						mItemWidth, mItemHeight)) {
					if (menuItemState[1]) {
						main = (MainActivity) game;
						// The query result arrives in MainActivity.onQueryFinish, which either
						// opens level select or starts an order.
						Purchase.getInstance().query(main, main.readPaycode(), main);
					}
					if (Setting.soundEnabled)
						mAssets.playBtnClick();
				} else if (GameTool.inBounds(event, menuAboutX, menuAboutY,
						mItemWidth, mItemHeight)) {
					if (menuItemState[2]) {
						game.setScreen(new AboutScreen(game));
					}
					if (Setting.soundEnabled)
						mAssets.playBtnClick();
				} else if (GameTool.inBounds(event, menuHelpX, menuHelpY,
						mItemWidth, mItemHeight)) {
					if (menuItemState[3]) {
						game.setScreen(new HelpScreen(game));
					}
					if (Setting.soundEnabled)
						mAssets.playBtnClick();
				} else if (GameTool.inBounds(event, menuSetX, menuSetY,
						mItemWidth, mItemHeight)) {
					if (menuItemState[4]) {
						game.setScreen(new SoundSetScreen(game));
					}
					if (Setting.soundEnabled)
						mAssets.playBtnClick();
				} else if (GameTool.inBounds(event, menuExitX, menuExitY,
						mItemWidth, mItemHeight)) {
					if (menuItemState[5]) {
						main = (MainActivity) game;
						// Asks MainActivity to post its exit dialog instead of leaving directly.
						main.gamePause();
					}
					if (Setting.soundEnabled)
						mAssets.playBtnClick();
				}
					
				// Every release clears all flags, so a press dragged off its button does nothing
				// and no button stays drawn as pressed.
				for (int j = 0; j < menuItemState.length; j++) {
					menuItemState[j] = false;
				}
			}
		}
		len = keys.size();
		for (i = 0; i < len; i++) {
			Input.KeyEvent event = keys.get(i);
			// key up on the back key
			if (event.type == 1
					&& event.keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				// A back-key release opens the same exit dialog as the exit button, and the break
				// stops after the first such key.
				main = (MainActivity) game;
				main.gamePause();
				
				break;
			}
		}
	}

}
