/*
 * Shows a 3×3 grid of level buttons cut from one sheet, level_button.png, with cell index m*3+n.
 * Normal images are cut from sheet row offset 534, pressed ones from 0 and locked ones from 1085,
 * each 159×182. A touch-down on an unlocked cell marks it pressed, and a release on the same cell
 * opens GameScreen with the mode and that index. The back key returns to MenuScreen.
 */
package com.ralvolor.lettertap;

import android.graphics.Bitmap;

import com.ralvolor.lettertap.component.LevelIcon;
import com.engine.game.framework.Game;
import com.engine.game.framework.Input;
import com.engine.game.framework.Screen;
import com.engine.game.framework.impl.AndroidGraphics;
import com.engine.game.framework.impl.GameTool;

import java.util.List;

public class SelectLevelScreen extends Screen {
	private LevelIcon levelIcon[];
	private Assets mAssets;
	private int gameMode = 1;
	private int start = 0;
	private int highLevel = 1;


	Bitmap[] lockLevel = new Bitmap[9];
	Bitmap[] unlockLevel_n = new Bitmap[9];
	Bitmap[] unlockLevel_p = new Bitmap[9];
	boolean isPress[] = new boolean[9];

	private int levelButtonWidth = 159, levelButtonHeight = 182;

	public SelectLevelScreen(Game game, int mode) {
		super(game);
		this.gameMode = mode;
		initRes();
	}

	private void initRes() {
		mAssets = Assets.getInstance(game);
	
		// With highLevel 8, every index 0 to 8 passes the unlocked test, so all nine icons use
		// unlocked images.
		highLevel =8;
		Bitmap levelButton = mAssets.getImage("level_button.png");
		System.out.println("highLevel" + highLevel);

		for (int i = 0; i < isPress.length; i++) {
			isPress[i] = false;
		}

		for (int i = 0; i < 3; i++) { // 初始锁住的level按钮BItmap
			for (int j = 0; j < 3; j++) {
				if ((lockLevel[i * 3 + j] == null)&&(i*3 + j >=highLevel)){
					// For example, index 5 (i=1, j=2) cuts at x 318, y 182+1085 = 1267.
					lockLevel[i * 3 + j] = Bitmap.createBitmap(levelButton,
							levelButtonWidth * j, levelButtonHeight * i + 1085, levelButtonWidth,
							levelButtonHeight);
				}
			}
		}

		for (int i = 0; i < 3; i++) { // 初始解锁正常的level按钮BItmap
			for (int j = 0; j < 3; j++) {
				if ((unlockLevel_n[i * 3 + j] == null)&&(i*3 + j <= highLevel)) {
					unlockLevel_n[i * 3 + j] = Bitmap.createBitmap(levelButton,
							levelButtonWidth * j, levelButtonHeight * i + 534,
							levelButtonWidth, levelButtonHeight);
				}
			}
		}

		levelIcon = new LevelIcon[9];
		for (int m = 0; m < 3; m++) {
			for (int n = 0; n < 3; n++) {
				if (m * 3 + n <= highLevel) { // 根据解锁的信息加载不同按键
					// Icons sit 8 px below the top, at x 159n and y 182m+8. The same rectangles
					// are used for hit tests in update.
					levelIcon[m * 3 + n] = new LevelIcon(game,
							unlockLevel_n[m * 3 + n], gameMode, m * 3
									+ n, levelButtonWidth * n,
							levelButtonHeight * m + 8);
				} else {
					levelIcon[m * 3 + n] = new LevelIcon(game, lockLevel[m * 3
							+ n], gameMode, m * 3 + n, levelButtonWidth * n,
							levelButtonHeight * m + 8);
				}
			}
		}

		for (int i = 0; i < 3; i++) { // 选中level的效果图
			for (int j = 0; j < 3; j++) {
				if ((unlockLevel_p[i * 3 + j] == null)&&(i*3 + j <= highLevel)){
					unlockLevel_p[i * 3 + j] = Bitmap.createBitmap(levelButton,
							levelButtonWidth * j, levelButtonHeight * i, levelButtonWidth,
							levelButtonHeight);

				}
			}
		}
		// The sheet is freed once all cuts are made.
		mAssets.freeImage("level_button.png");
	}

	@Override
	public void dispose() {
		mAssets.freeImage("level_button.png.png");
		for(int i=0;i<3;i++)
		for(int j=0;j<3;j++){
			if(lockLevel[i*3+j] != null)
				lockLevel[i*3+j].recycle();
			if(unlockLevel_n[i*3+j] != null)
				unlockLevel_n[i*3+j].recycle();
			if(unlockLevel_p[i*3+j] != null)
				unlockLevel_p[i*3+j].recycle();

		}

		mAssets.freeImage("cone.png");
		mAssets.freeImage("level_button.png");
		
	}

	@Override
	public void pause() {
		

	}

	@Override
	public void present(float deltaTime) {
		AndroidGraphics g = game.getGraphics();
		g.drawPixmap(mAssets.getImage("level_bg.png"), 0, 0);

		switch (gameMode) {
		case 1:
			presentLevelFeed(g);
			break;
		case 2:
			presentLevelFeed(g);
			break;
		}

	}

	private void presentLevelMusic(AndroidGraphics g) {
	}

	/**
	 * Each frame swaps every unlocked icon to its pressed or normal image, following isPress.
	 */
	private void presentLevelFeed(AndroidGraphics g) {
	
		for (int i = 0; i < levelIcon.length; i++) {

				if (i <= highLevel) {
					if (isPress[i]) {
					
						levelIcon[i].changeLevelImage(unlockLevel_p[i]);
						
					} else {
						levelIcon[i].changeLevelImage(unlockLevel_n[i]);
					}
				}
			
		
			levelIcon[i].draw(g.getCanvas());
		}
	
	}

	@Override
	public void resume() {
	}

	@Override
	public void update(float deltaTime) {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		List<Input.KeyEvent> keys = game.getInput().getKeyEvents();

		int len = keys.size();
		for (int i = 0; i < len; i++) {
			Input.KeyEvent event = keys.get(i);
			// 返回键抬起
			if (event.type == 1
					&& event.keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				game.setScreen(new MenuScreen(game));
				if(Setting.soundEnabled)
					mAssets.playBtnClick();
				// Returning skips this frame's touch events once the screen is replaced.
				return;
			}
		}

		len = touchEvents.size();
		for (int i = 0; i < len; i++) {

			Input.TouchEvent event = touchEvents.get(i);

			// 按下
			if (event.type == 0) {
				for (int m = 0; m < 3; m++) {
					for (int n = 0; n < 3; n++) {
						if ((m * 3 + n <= highLevel)
								&& GameTool.inBounds(
										event, levelButtonWidth * n,
										levelButtonHeight * m + 8, levelButtonWidth,
										levelButtonHeight)) {
							isPress[m * 3 + n] = true;
						}
					}
				}
			}

			// 抬起
			if (event.type == 1) {
				for (int m = 0; m < 3; m++) {
					for (int n = 0; n < 3; n++) {
						if ((m * 3 + n <= highLevel)
								&& GameTool.inBounds(
										event, levelButtonWidth * n,
										levelButtonHeight * m + 8, levelButtonWidth,
										levelButtonHeight)) {
							// Only a cell pressed on touch-down opens. A press on one cell
							// released on another does nothing, because isPress for the released
							// cell is false.
							if (isPress[m * 3 + n]) {
								game.setScreen(new GameScreen(game, gameMode,
										m * 3 + n));
							}
						}
					}
				}
				// Every release clears all pressed marks, whether it hit a cell or not.
				for (int i1 = 0; i1 < isPress.length; i1++) {
					isPress[i1] = false;
				}
			}

		}
	}
}
