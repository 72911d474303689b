package com.ralvolor.lettertap;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.engine.game.framework.Screen;
import com.ralvolor.lettertap.component.DatabaseHelper;
import com.ralvolor.lettertap.component.Letter;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import mm.purchasesdk.Purchase;

/**
 * Starts MainActivity on a 480x854 display, so touches are in frame buffer coordinates, and
 * stops it after each test. The process-wide singletons are dropped first, so that no test sees
 * the previous test's activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h854dp")
public abstract class GameTestBase {
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	@Before
	public void startActivity() throws Exception {
		beforeStart();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		idle();
	}

	/**
	 * Host setup before the activity starts: fresh singletons and a media stand-in that knows
	 * every clip.
	 */
	protected void beforeStart() throws Exception {
		ReflectionHelpers.setStaticField(Assets.class, "mInstance", null);
		ReflectionHelpers.setStaticField(ResourceLoader.class, "resourceLoader", null);
		ReflectionHelpers.setStaticField(DatabaseHelper.class, "mInstance", null);
		ReflectionHelpers.setStaticField(Purchase.class, "instance", null);
		Setting.soundEnabled = true;
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@After
	public void stopActivity() {
		activity.finish();
		controller.pause().stop().destroy();
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The saved records, read through a connection of the test's own, so that reading never
	 * closes the game's connection under it.
	 */
	protected DatabaseHelper records() {
		return new DatabaseHelper(activity, "ralvolor.db", null, 2);
	}

	protected Screen screen() {
		return activity.getCurrentScreen();
	}

	protected void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/**
	 * A press and release at one point, each taken by its own frame.
	 */
	protected void tap(int x, int y) throws Exception {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(2);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(2);
	}

	protected void backKey() throws Exception {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(2);
	}

	/**
	 * Lets the render loop run about n frames.
	 */
	protected void frames(int n) throws Exception {
		Thread.sleep(40L * n);
		idle();
	}

	/**
	 * Waits, running the main looper, until the condition holds; fails after ten seconds.
	 */
	protected void waitFor(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("timed out waiting for " + what);
	}

	/**
	 * Opens level index `level` of the mode from the menu, as a player does.
	 */
	protected GameScreen openLevel(int mode, int level) throws Exception {
		if (mode == 1) {
			tap(300, 300);
		} else {
			// The music game stays behind the purchase: the item is bought first.
			Purchase.getInstance().markBought(activity.readPaycode());
			tap(300, 420);
		}
		waitForScreen(SelectLevelScreen.class);
		tap(159 * (level % 3) + 80, 182 * (level / 3) + 100);
		return waitForScreen(GameScreen.class);
	}

	/**
	 * Brings the hidden letter into the water, as MoveThread does, and taps it where the whole
	 * letter is on the screen.
	 */
	protected void fillWord(GameScreen game) throws Exception {
		int before = game.currentWordCount;
		Letter[] letter = new Letter[1];
		waitFor("a hidden letter and a letter in sight", () -> {
			letter[0] = null;
			for (Letter l : game.letterImg) {
				if (l.letterPosX > 10 && l.letterPosX < 380 && l.letterPosY > 460 && l.letterPosY < 760) {
					letter[0] = l;
				}
			}
			return letter[0] != null && game.lackLetterArray.size() == 1 && game.isRunningUpdate;
		});
		letter[0].changeLetter(game.lackLetterArray);
		int x = letter[0].letterPosX + 42, y = letter[0].letterPosY + 38;
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		waitFor("the word to count", () -> game.currentWordCount == before + 1);
	}

	protected <T extends Screen> T waitForScreen(Class<T> type) throws Exception {
		waitFor(type.getSimpleName(), () -> type.isInstance(screen()));
		return type.cast(screen());
	}
}
