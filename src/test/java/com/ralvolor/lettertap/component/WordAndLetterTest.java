package com.ralvolor.lettertap.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralvolor.lettertap.GameTestBase;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

public class WordAndLetterTest extends GameTestBase {

	@Test
	public void fishWordHidesOneOfItsLettersAndOnlyThatLetterFillsIt() {
		Word word = new Word(activity, 1, "apple", "苹果", 20, 75, 90, 145);
		assertEquals(1, word.getLackLetter().size());
		char hidden = word.getLackLetter().get(0);
		assertTrue("apple".indexOf(hidden) >= 0);
		assertTrue(word.mWord.contains('_'));
		assertFalse(word.isLetterFill());
		assertFalse(word.isCollect('z'));
		assertTrue(word.isCollect(hidden));
		assertTrue(word.isLetterFill());
		assertEquals(Arrays.asList('a', 'p', 'p', 'l', 'e'), word.mWord);

		Word unfilled = new Word(activity, 1, "apple", "苹果", 20, 75, 90, 145);
		unfilled.setDefault(1, "dog", "狗"); // before its hidden letter is collected
		assertEquals(1, unfilled.getLackLetter().size());
		assertTrue("dog".indexOf(unfilled.getLackLetter().get(0)) >= 0);
	}

	@Test
	public void musicWordWaitsForEveryLetterAndTheNextWordRefillsThem() {
		Word word = new Word(activity, 2, "cat", "猫", 0, 0, 0, 0);
		assertEquals(Arrays.asList('c', 'a', 't'), word.getLackLetter());
		word.changeWord("dog", "狗");
		assertEquals(Arrays.asList('d', 'o', 'g'), word.getLackLetter());
		word.setNewWord("sun", "太阳");
		assertEquals(Arrays.asList('s', 'u', 'n'), word.getLackLetter());
		assertEquals(3, ((List<?>) ReflectionHelpers.getField(word, "imgArray")).size());
	}

	@Test
	public void gradeFollowsTheTrackAndTheLetterPlaceInItsZones() {
		Letter letter = new Letter(activity, 2, 1);
		letter.posMode = 0;
		assertEquals(5, letter.setGrade(1, 30, 600)); // another track
		assertEquals(1, letter.setGrade(0, 30, 580)); // across the upper zone's edge: good
		assertEquals(4, letter.setGrade(0, 30, 600)); // a second hit in a row: combo
		assertEquals(2, letter.setGrade(0, 30, 550)); // half above the zones: bad, combo ends
		assertEquals(0, letter.setGrade(0, 30, 600)); // between the zones: perfect
		assertEquals(5, letter.setGrade(0, 30, 750)); // past the zones
		assertEquals(5, letter.setGrade(0, 30, 100)); // before the zones
		letter.posMode = 1;
		assertEquals(0, letter.setGrade(1, 193, 550)); // the middle track's zones sit higher

		Letter edge = new Letter(activity, 2, 1); // letters are 76 high
		edge.posMode = 0;
		assertEquals(1, edge.setGrade(0, 30, 570)); // a first press, top on the upper zone's top
		assertEquals(5, edge.setGrade(0, 30, 740)); // top on the lower zone's bottom: past
		assertEquals(5, edge.setGrade(0, 30, 494)); // bottom on the upper zone's top: before
		assertEquals(1, edge.setGrade(0, 30, 664)); // bottom on the lower zone's bottom
	}
}
