/*
 * Gives the sprite library its images by file name. It is a lazy singleton: the Game passed to the
 * first getInstance call is kept, and later arguments are ignored. loadImage returns a six-slot
 * array in which a known sprite name with id 0 fills slot 0 from Assets. Any other name or id
 * returns an array of nulls. loadImageClip always returns null.
 */
package com.ralvolor.lettertap;

import android.graphics.Bitmap;

import com.engine.game.framework.Game;
import com.studio.motionwelder.MSpriteImageLoader;

public class ResourceLoader implements MSpriteImageLoader {

	private static ResourceLoader resourceLoader = null;
	private Game game;

	private ResourceLoader(Game game) {
		this.game = game;
	}

	public static ResourceLoader getInstance(Game game) {
		if (resourceLoader == null) {
			resourceLoader = new ResourceLoader(game);
		}
		return resourceLoader;
	}

	@Override
	public Bitmap[] loadImage(String spriteName, int id,
			int targetLogicalScreenHeight) {

		Assets mAsstes = Assets.getInstance(game);

		// Only slot 0 is ever filled; the other five stay null.
		Bitmap[] images = new Bitmap[6];

		// loading
		if (spriteName.equals("loading.anu") && id == 0) {
			images[0] = mAsstes.getImage("loading_items.png");
		}
		// 钓鱼杆
		if (spriteName.equals("yg.anu") && id == 0) {
			images[0] = mAsstes.getImage("fishhook.png");
		}
		if (spriteName.equals("anibutton/transit.anu") && id == 0) {
			images[0] = mAsstes.getImage("anibutton/transit.png");
		}
		if (spriteName.equals("anibutton/anibutton2.anu") && id == 0) {
			images[0] = mAsstes.getImage("anibutton/anibutton2.png");
		}
		if (spriteName.equals("anibutton/anibutton3.anu") && id == 0) {
			images[0] = mAsstes.getImage("anibutton/anibutton3.png");
		}
		if (spriteName.equals("anibutton/anibutton.anu") && id == 0) {
			images[0] = mAsstes.getImage("anibutton/anibutton.png");
		}

		return images;
	}

	@Override
	public Bitmap[] loadImageClip(String spriteName, int id, int x, int y,
			int width, int height, int targetLogicalScreenHeight) {
		return null;
	}

}
