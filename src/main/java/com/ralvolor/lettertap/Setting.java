package com.ralvolor.lettertap;

import com.engine.game.framework.FileIO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The sound switch, read from a small settings file in the app's files folder.
 */
public class Setting {
	public static boolean soundEnabled = true;

	/**
	 * Reads "true" or "false" from the first line of the file; a missing or unreadable file keeps
	 * the current value.
	 */
	public static void load(FileIO files) {
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(files.readFile(".lettertap")));
			String line = in.readLine();
			if (line != null) {
				soundEnabled = Boolean.parseBoolean(line.trim());
			}
		} catch (IOException e) {
			// 没有设置文件时沿用当前值
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
			}
		}
	}
}
