/*
 * Keeps per-level progress and the music and sound settings in one SQLite database, reached
 * through a single shared helper. The grade table holds one row per mode and level with its grade,
 * start and word-count values. The sound table holds one settings row, s_id 1, that onCreate
 * inserts. Each method opens the database, runs one insert, update or query, closes it in finally,
 * and ignores any exception, so a failed read returns that method's default value. updateMusic and
 * updateSound flip static flags and write the new value to the settings row.
 */
package com.ralvolor.lettertap.component;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String DBNAME = "ralvolor.db";
	private static final int VERSION = 2;
	private final String TABLENAME = "tb_game_grade";
	private final String SOUNDTABLE = "tb_game_sound";
	private final String ID = "_id";
	private final String MODE = "mode";
	private final String LEVEL = "level";
	private final String HIGHGRADE = "grade";
	private final String START = "start";
	private final String HIGHWORDNUM = "highwordnum";
	private String SOUNDID = "s_id";
	private String MUSIC = "music";
	private String SOUND = "sound";
	/**
	 * These positions must match the projection order in getLevelInfo(int), because
	 * getLevelInfo(Cursor) reads each column by index; reorder one and the other must change too.
	 */
	private final int ID_INDEX = 0;
	private final int MODE_INDEX = 1;
	private final int LEVEL_INDEX = 2;
	private final int GRADE_INDEX = 3;
	private final int START_INDEX = 4;
	private final int WORD_INDEX = 5;
	private final String createSql = "CREATE TABLE IF NOT EXISTS " + TABLENAME
			+ " ( " + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + MODE
			+ " INTEGER," + LEVEL + " INTEGER," + HIGHGRADE + " INTEGER,"
			+ START + " INTEGER," + HIGHWORDNUM + " INTEGER" + " )";
	private final String createSql1 = "CREATE TABLE IF NOT EXISTS " + SOUNDTABLE
			+ "(" + SOUNDID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + MUSIC
			+ " INTEGER, " + SOUND + " INTEGER" + ")";
	/**
	 * Shared helper created by getInstance on its first call with that call's context; later calls
	 * return it and ignore their context.
	 */
	private static DatabaseHelper mInstance = null;

	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	public static DatabaseHelper getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new DatabaseHelper(context, DBNAME, null, VERSION);
		}
		return mInstance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(createSql);
		db.execSQL(createSql1);
		// The one settings row (s_id 1) that the music and sound methods read and update, both on.
		ContentValues values = new ContentValues();
		values.put(MUSIC, 1);
		values.put(SOUND, 1);
		db.insert(SOUNDTABLE, null, values);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade discards every stored level row and recreates an empty grade table; the sound
		// table and its settings row are kept.
		db.execSQL("DROP TABLE "+ TABLENAME);
		db.execSQL(createSql);
	}

	/**
	 * Both start true; each update method flips its flag and then writes 0 when it becomes false
	 * and 1 when it becomes true.
	 */
	public static boolean musicFlag = true;
	public static boolean soundFlag = true;

	public void updateMusic() {
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			if (musicFlag) {
				musicFlag = false;
				values.put(MUSIC, 0);
			} else {
				musicFlag = true;
				values.put(MUSIC, 1);
			}
			// Targets the single settings row inserted in onCreate; if that row is missing, the
			// update changes nothing but the flag still flips.
			String whereClause = (SOUNDID + "=" + "'1'");
			db.update(SOUNDTABLE, values, whereClause, null);
		} catch (Exception e) {
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	public void updateSound() {
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			if (soundFlag) {
				soundFlag = false;
				values.put(SOUND, 0);
			} else {
				soundFlag = true;
				values.put(SOUND, 1);
			}
			String whereClause = (SOUNDID + "=" + "'1'");
			db.update(SOUNDTABLE, values, whereClause, null);
		} catch (Exception e) {
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	public int isMusic() {
		SQLiteDatabase db = null;
		// Stays 1 (on) when the row is missing or the query throws, so the default setting is on.
		int temp = 1;
		Cursor cursor = null;
		try {
			db = this.getReadableDatabase();
			String[] colums = { MUSIC };
			String where = SOUNDID + "=" + "'1'";
			cursor = db.query(SOUNDTABLE, colums, where, null, null, null, null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				temp = cursor.getInt(0);
			}
		} catch (Exception e) {

		} finally {
			if (db != null) {
				db.close();
			}
			if (cursor != null) {
				cursor.close();
			}
		}
		return temp;
	}

	public int isSound() {
		SQLiteDatabase db = null;
		// Same default as isMusic: 1 unless the settings row is found and read.
		int temp = 1;
		Cursor cursor = null;
		try {
			db = this.getReadableDatabase();
			String[] colums = { SOUND };
			String where = SOUNDID + "=" + "1";
			cursor = db.query(SOUNDTABLE, colums, where, null, null, null, null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				temp = cursor.getInt(0);
			}
		} catch (Exception e) {
		} finally {
			if (db != null) {
				db.close();
			}
			if (cursor != null) {
				cursor.close();
			}
		}
		return temp;
	}

	/**
	 * Always adds a new row without checking for one with the same mode and level; where
	 * duplicates exist, updateScore changes every match and the getters read whichever row comes
	 * first.
	 */
	public void insertSorce(LevelInfo levelinfo) {
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put(MODE, levelinfo.mode);
			values.put(LEVEL, levelinfo.level);
			values.put(HIGHGRADE, levelinfo.highgrade);
			values.put(START, levelinfo.start);
			values.put(HIGHWORDNUM, levelinfo.highwordnum);
			db.insert(TABLENAME, null, values);
		} catch (Exception e) {
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * Changes grade, start and word count for every row matching mode and level; with no matching
	 * row nothing is written and no row is added.
	 */
	public void updateScore(int mode, int level, int score, int start,
			int highwordnum) {
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put(HIGHGRADE, score);
			values.put(START, start);
			values.put(HIGHWORDNUM, highwordnum);
			String whereClause = (MODE + "=" + mode + " AND " + LEVEL + "="
					+ level);
			db.update(TABLENAME, values, whereClause, null);
		} catch (Exception e) {

		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * An aggregate query returns one row even when the mode has no rows, so the count check passes
	 * and the value comes from that row; the default of 1 stays only when the query throws.
	 */
	public int getHightLevel(int mode) {
		int hightlevel = 1;
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			String colums[] = { "MAX(" + LEVEL + ")" };
			db = this.getReadableDatabase();
			String where = MODE + "=" + mode;
			cursor = db.query(TABLENAME, colums, where, null, null, null, null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				hightlevel = cursor.getInt(0);
			}
		} catch (Exception e) {

		} finally {
			if (db != null) {
				db.close();
			}
			if (cursor != null) {
				cursor.close();
			}
		}
		System.out.println("result" + hightlevel);
		return hightlevel;
	}

	public int getLevelSorce(int mode, int level) {
		// -1 signals that no row exists for this mode and level or that the query failed;
		// getWordNumSorce and geStart use the same convention.
		int sorce = -1;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = this.getReadableDatabase();

			String[] colums = { HIGHGRADE };
			String where = MODE + "=" + mode + " AND " + LEVEL + "=" + level;
			cursor = db.query(TABLENAME, colums, where, null, null, null, null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				sorce = cursor.getInt(0);
			}

		} catch (Exception e) {

		} finally {
			if (db != null) {
				db.close();
			}
			if (cursor != null) {
				cursor.close();
			}
		}
		return sorce;
	}

	public int getWordNumSorce(int mode, int level) {
		int sorce = -1;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = this.getReadableDatabase();

			String[] colums = { HIGHWORDNUM };
			String where = MODE + "=" + mode + " AND " + LEVEL + "=" + level;
			cursor = db.query(TABLENAME, colums, where, null, null, null, null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				sorce = cursor.getInt(0);
			}

		} catch (Exception e) {

		} finally {
			if (db != null) {
				db.close();
			}
			if (cursor != null) {
				cursor.close();
			}
		}
		return sorce;
	}

	public int geStart(int mode, int level) {
		int sorce = -1;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = this.getReadableDatabase();
			String[] colums = { START };
			String where = MODE + "=" + mode + " AND " + LEVEL + "=" + level;
			cursor = db.query(TABLENAME, colums, where, null, null, null, null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				sorce = cursor.getInt(0);
			}

		} catch (Exception e) {

		} finally {
			if (db != null) {
				db.close();
			}
			if (cursor != null) {
				cursor.close();
			}
		}
		System.out.print("start " + sorce);
		return sorce;
	}

	/**
	 * Reads the cursor's current row by fixed index, so the cursor must be positioned and its
	 * columns ordered as the *_INDEX constants expect.
	 */
	private LevelInfo getLevelInfo(Cursor cursor) {
		return new LevelInfo(cursor.getInt(ID_INDEX),
				cursor.getInt(MODE_INDEX), cursor.getInt(LEVEL_INDEX),
				cursor.getInt(GRADE_INDEX), cursor.getInt(START_INDEX),
				cursor.getInt(WORD_INDEX));
	}

	public LevelInfo getLevelInfo(int mode) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		LevelInfo levelInfo = null;
		try {
			String[] colums = { ID, MODE, LEVEL, HIGHGRADE, START, HIGHWORDNUM };
			db = this.getReadableDatabase();
			// The subquery finds the highest level stored for this mode and the outer clause
			// selects the rows at that level in the same mode; for example, mode 2 with levels 1,
			// 2 and 3 yields the level 3 row.
			String findMax = "SELECT MAX(level) FROM "+ TABLENAME +" WHERE mode=" + mode ;
			String where = LEVEL + " IN (" + findMax + ") AND " + MODE + "="
					+ mode ;
			cursor = db.query(TABLENAME, colums, where, null, null, null, null);
			// With no rows for the mode, levelInfo stays null and null is returned; with several
			// rows at the top level, only the first is used.
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				levelInfo = getLevelInfo(cursor);

			}
			cursor.close();
		} catch (Exception e) {

		} finally {
			if (db != null) {
				db.close();
			}
			if (cursor != null) {
				cursor.close();
			}
		}
		return levelInfo;
	}
}
