/*
 * Stand-in for the sprite animation library (com.studio.motionwelder). Its own plain format: an
 * .anu asset holds one line per animation, that animation's frame count. Every frame shows the
 * sprite's whole image 0, so clips are never split.
 */
package com.studio.motionwelder;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class MSpriteLoader {

	/**
	 * A missing or malformed file throws.
	 */
	public static MSpriteData loadMSprite(AssetManager assets, String fileName, boolean splitImageClips,
			MSpriteImageLoader imageLoader) throws IOException {
		List<Integer> counts = new ArrayList<Integer>();
		BufferedReader in = new BufferedReader(new InputStreamReader(assets.open(fileName)));
		try {
			String line;
			while ((line = in.readLine()) != null) {
				if (line.trim().length() > 0) {
					counts.add(Integer.parseInt(line.trim()));
				}
			}
		} catch (NumberFormatException e) {
			throw new IOException("Bad frame count in " + fileName, e);
		} finally {
			in.close();
		}
		int[] frameCounts = new int[counts.size()];
		for (int i = 0; i < frameCounts.length; i++) {
			frameCounts[i] = counts.get(i);
		}
		Bitmap[] images = imageLoader.loadImage(fileName, 0, 0);
		return new MSpriteData(frameCounts, images == null ? null : images[0]);
	}
}
