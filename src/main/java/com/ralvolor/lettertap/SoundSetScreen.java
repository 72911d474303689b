/*
 * Shows the settings screen with a return button and a sound toggle. A touch-down inside a region
 * marks it, and a release inside the same marked region acts. The return button goes to
 * MenuScreen, with a click sound if sound is on. The toggle flips Setting.soundEnabled. present
 * draws the background, a highlight while return is held, and the toggle frame for the current
 * sound state. The back key also returns to the menu.
 */
package com.ralvolor.lettertap;

import com.engine.game.framework.Game;
import com.engine.game.framework.Input;
import com.engine.game.framework.Screen;
import com.engine.game.framework.impl.AndroidGraphics;
import com.engine.game.framework.impl.GameTool;

import java.util.List;

public class SoundSetScreen extends Screen{
	private boolean isReturn;
	private boolean isSound;
	
	/**
	 * Return button rectangle, 264×114 at (223, 644). The sound toggle is 142×100 at (286, 212).
	 */
	private int leftX = 223,leftY = 644;
	private int mItemWidth = 264,mItemHeight = 114;
	private int soundX = 286,soundY = 212;
private Game game;
	public SoundSetScreen(Game game) {
		super(game);
		isReturn=isSound=false;
		this.game=game;
	}


	@Override
	public void dispose() {
		Assets.getInstance(game).freeImage("menu_set.png");
		Assets.getInstance(game).freeImage("button_item.png");
		Assets.getInstance(game).freeImage("soundsetting.png");
		
	}

	@Override
	public void pause() {
	

	}

	@Override
	public void present(float deltaTime) {
		AndroidGraphics g = game.getGraphics();
		g.drawPixmap(Assets.getInstance(game).getImage("menu_set.png"),0,0);
		if(isReturn)
			g.drawPixmap(Assets.getInstance(game).getImage("button_item.png"),leftX,leftY, 13, 224, mItemWidth, mItemHeight);
		try{
		// Sound on draws the frame at source y 100; off draws the frame at y 0.
		if(Setting.soundEnabled == true)
			g.drawPixmap(Assets.getInstance(game).getImage("soundsetting.png"),soundX,soundY,0, 100,142, 100);
		else g.drawPixmap(Assets.getInstance(game).getImage("soundsetting.png"),soundX,soundY,0, 0,142, 100);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void resume() {
		

	}

	@Override
	public void update(float deltaTime) {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		List<Input.KeyEvent> keyEvents = game.getInput().getKeyEvents();
	
		int len=touchEvents.size();
		for(int i=0;i<len;i++){
			Input.TouchEvent event=touchEvents.get(i);
			// 按下
			if(event.type==0){
				if(GameTool.inBounds(event, leftX,leftY, mItemWidth,mItemHeight)){
					isReturn=true;
				}
				if(GameTool.inBounds(event, soundX,soundY, 142,100)){
					isSound=true;
				}
			}
			// 抬起
			if(event.type==1){
				if(GameTool.inBounds(event, leftX,leftY, mItemWidth,mItemHeight)&&isReturn){
					game.setScreen(new MenuScreen(game));
					// The click plays only if sound is enabled at the moment of the release.
					if(Setting.soundEnabled)
						Assets.getInstance(game).playBtnClick();
				}
				if(GameTool.inBounds(event, soundX,soundY, 142,100)&&isSound){
					// The new setting applies from the next frame, since present reads
					// Setting.soundEnabled directly.
					Setting.soundEnabled = !Setting.soundEnabled;
				}
				// Both marks clear on every release, so each action needs a fresh press.
				isReturn=false;
				isSound=false;
			}
		}
		len = keyEvents.size();
		for(int i=0;i<len;i++){
			Input.KeyEvent event = keyEvents.get(i);
			// 返回键抬起
			if(event.type == 1 && event.keyCode == android.view.KeyEvent.KEYCODE_BACK){
				game.setScreen(new MenuScreen(game));
				// Stops at the first back-key release, so the screen is replaced only once.
				break;
			}
		}
	

	}

	
}
