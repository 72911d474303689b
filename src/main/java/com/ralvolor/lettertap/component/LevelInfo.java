/*
 * Holds one record of per-level progress: mode, level, best score, stars earned and best combo,
 * set through the constructor. It also has a static list of sample words.
 */
package com.ralvolor.lettertap.component;

public class LevelInfo {
	
	public int id;// 编号
	public int mode ;//模式
	public int level;// 级别
	public int highgrade;// 最高分数
	public int start;// 星数
	public int highwordnum;//最多连击数

	public static String[] level_1 = new String[]{"apple","tree","sky","fly"};
	public LevelInfo(int id,int mode,int level,int highgrade,int start,int highwordnum){
		this.id = id;
		this.mode = mode;
		this.level = level;
		this.highgrade = highgrade;
		this.start = start;
		this.highwordnum = highwordnum;
	}
}
