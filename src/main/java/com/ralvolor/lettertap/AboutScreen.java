/*
 * Shows a static about page over a background image and goes back to the menu when the return
 * button is tapped or the back key is released. update sets isReturn when a press starts inside
 * the return rectangle. present draws a pressed-button sprite over that rectangle while the flag
 * is set. A release inside the rectangle switches to MenuScreen. Images come from the shared
 * Assets instance; resume fetches the background again and dispose frees both images.
 */
package com.ralvolor.lettertap;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.engine.game.framework.Game;
import com.engine.game.framework.Input;
import com.engine.game.framework.Screen;
import com.engine.game.framework.impl.AndroidGraphics;
import com.engine.game.framework.impl.GameTool;

import java.util.List;

public class AboutScreen extends Screen {
    /**
     * Set only by a touch down inside the return rectangle and cleared on every touch up, so a
     * press that slides off the button and then releases does not navigate.
     */
    private boolean isReturn = false;
    /**
     * The return rectangle covers x 223 to 487 and y 645 to 759 (223 + 264, 645 + 114), and the
     * pressed sprite is drawn over the same area.
     */
    private int leftX = 223;
    private int leftY = 645;
    private int mItemWidth = 264;
    private int mItemHeight = 114;
    Game game;
    private Bitmap aboutBg;
    private int start = 100;
    private int rowSpace = 30;

    public AboutScreen(Game game) {
        super(game);
        this.game = game;

        aboutBg = Assets.getInstance(game).getImage("about.png");
    }

    @Override
    public void dispose() {
        Assets.getInstance(game).freeImage("about.png");
        Assets.getInstance(game).freeImage("button_item.png");
    }

    @Override
    public void pause() {

    }

    @Override
    public void present(float deltatim) {

        AndroidGraphics g = game.getGraphics();
        g.drawPixmap(aboutBg, 0, 0);
        // Rows are spaced rowSpace apart: y = 130, 160, 190, 220.
        g.drawText(10, start + rowSpace, "公司：Example Studio", Color.BLACK, 25);
        g.drawText(10, start + rowSpace * 2, "版本号：1.0", Color.BLACK, 25);
        g.drawText(10, start + rowSpace * 3, "游戏名称：小松鼠英文易学", Color.BLACK, 25);
        g.drawText(10, start + rowSpace * 4, "游戏类型：益智", Color.BLACK, 25);


        if (isReturn) {
            // Copies the 264 by 114 region at (13, 224) in button_item.png as the pressed button.
            g.drawPixmap(Assets.getInstance(game).getImage("button_item.png"),
                    leftX, leftY, 13, 224, mItemWidth, mItemHeight);
        }
    }

    @Override
    public void resume() {
        aboutBg = Assets.getInstance(game).getImage("about.png");
    }

    @Override
    public void update(float deltatime) {
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        List<Input.KeyEvent> keys = game.getInput().getKeyEvents();
        Input.TouchEvent event = null;
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            event = touchEvents.get(i);

            // type 0: touch down
            if (event.type == 0) {
                if (GameTool.inBounds(event, leftX, leftY, mItemWidth, mItemHeight)) {
                    // pressing the return button
                    isReturn = true;
                }
            }

            // type 1: touch up
            if (event.type == 1) {

                if (isReturn) {
                    if (GameTool.inBounds(event, leftX, leftY, mItemWidth, mItemHeight)) {
                        game.setScreen(new MenuScreen(game));
                    }
                    // The click plays on any release that follows a press on the button, even when
                    // the finger was lifted outside it.
                    if(Setting.soundEnabled)
                        Assets.getInstance(game).playBtnClick();
                }
                isReturn = false;

            }
        }

        len = keys.size();

        for (int i = 0; i < len; i++) {
            Input.KeyEvent keyEvent = keys.get(i);
            // key up on the back key
            if (keyEvent.type == 1 && keyEvent.keyCode == android.view.KeyEvent.KEYCODE_BACK) {
                game.setScreen(new MenuScreen(game));
                // Only the first back-key release in a frame switches screens; any later key
                // events are ignored.
                break;
            }
        }
    }
}
