/*
 * Writes a settings file holding "false" before the game starts and checks that
 * Setting.soundEnabled starts out false. It then deletes the file and checks that Setting.load
 * keeps the current value.
 */
package com.ralvolor.lettertap;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class SettingTest extends GameTestBase {

	@Override
	protected void beforeStart() throws Exception {
		super.beforeStart();
		// The file is written in beforeStart, so it already exists when the program first reads
		// its settings.
		OutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getFilesDir(), ".lettertap"));
		out.write("false\n".getBytes("UTF-8"));
		out.close();
	}

	@Test
	public void savedFlagIsInForceAfterStartAndAMissingFileKeepsTheValue() throws Exception {
		assertFalse(Setting.soundEnabled);
		new File(activity.getFilesDir(), ".lettertap").delete();
		// The value is set to true first, so if it is still true after load, the missing file
		// changed nothing.
		Setting.soundEnabled = true;
		Setting.load(activity.getFileIO());
		assertTrue(Setting.soundEnabled);
	}
}
