/*
 * Tests the counting lesson Menu1. A number is shown as a left and a right digit picture, and its
 * clip is held in lesson.effect. Next and Prev step through 0 to 30. shows checks all three, and
 * treats a left value of 0 as a hidden left picture.
 */
package com.pelnotra.app.menghitung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.view.View;

import com.pelnotra.app.menghitung.free.R;

@RunWith(RobolectricTestRunner.class)
public class Menu1Test extends Lessons {

	Menu1 lesson;

	@Before
	public void open() {
		lesson = Robolectric.buildActivity(Menu1.class).setup().get();
		idle(1000);
	}

	/** left is 0 where the left picture must be hidden. */
	void shows(int left, int right, int sound) {
		View content1 = lesson.findViewById(R.id.imgContent1);
		assertEquals(left == 0 ? View.INVISIBLE : View.VISIBLE, content1.getVisibility());
		if (left != 0) {
			assertEquals(left, picture(lesson, R.id.imgContent1));
		}
		assertEquals(right, picture(lesson, R.id.imgContent2));
		assertEquals(sound, sound(lesson.effect));
	}

	@Test
	public void countsWithPicturesAndSounds() {
		// The lesson opens at 0 with only the right digit shown, and Sound stays disabled until
		// the first clip ends.
		shows(0, R.drawable.nol, R.raw.nol);
		View sound = lesson.findViewById(R.id.btnSound);
		assertFalse(sound.isEnabled());
		idle(CLIP);
		assertTrue(sound.isEnabled());

		// Ten Nexts reach 10: satu beside nol, spoken as sepuluh.
		tap(lesson, R.id.btnNext, 10);
		shows(R.drawable.satu, R.drawable.nol, R.raw.sepuluh);
		sound.performClick();
		assertFalse(sound.isEnabled());
		assertTrue(lesson.effect.isPlaying());
		idle(CLIP);
		assertTrue(sound.isEnabled());

		tap(lesson, R.id.btnHome, 1);
		assertTrue(lesson.isFinishing());
	}

	@Test
	public void nextWrapsAfterThirtyAndPrevBorrowsAndStaysAtZero() {
		// Prev at 0 stays at 0.
		tap(lesson, R.id.btnPrev, 1);
		shows(0, R.drawable.nol, R.raw.nol);

		// Prev from 20 borrows from the tens: 19 shows satu and sembilan.
		tap(lesson, R.id.btnNext, 20);
		tap(lesson, R.id.btnPrev, 1);
		shows(R.drawable.satu, R.drawable.sembilan, R.raw.sembilanbelas);

		// Eleven more steps from 19 reach 30, and one more Next wraps around to 0.
		tap(lesson, R.id.btnNext, 11);
		shows(R.drawable.tiga, R.drawable.nol, R.raw.tigapuluh);
		tap(lesson, R.id.btnNext, 1);
		shows(0, R.drawable.nol, R.raw.nol);
	}
}
