/*
 * Robolectric tests for the addition drill (Menu2), the subtraction drill (Menu3) and
 * imagestore.imagecombine. Each drill's five players are read as one chain, and spoken numbers are
 * mapped back to values by their position in number_sound. The tests advance the main looper by
 * CLIP, the length Lessons gives each clip, so one idle step ends one clip. question does the
 * shared checks: the equation plays in order while the result stays locked, then tapping the
 * result shows and speaks the answer before Next and Sound are enabled again.
 */
package com.pelnotra.app.menghitung;

import static com.pelnotra.app.menghitung.imagestore.number_image;
import static com.pelnotra.app.menghitung.imagestore.number_sound;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.function.IntBinaryOperator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.pelnotra.app.menghitung.free.R;

@RunWith(RobolectricTestRunner.class)
public class DrillTest extends Lessons {

	/**
	 * The position of the player's source in number_sound is the number it speaks, or -1 if that
	 * source is not in number_sound.
	 */
	static int number(MediaPlayer mp) {
		return Arrays.stream(number_sound).boxed().toList().indexOf(sound(mp));
	}

	/**
	 * Decodes the resource again so its own size can be compared with what the drill draws.
	 */
	static Bitmap decoded(int drawable) {
		return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable);
	}

	/**
	 * The cast needs the view to hold a BitmapDrawable.
	 */
	static Bitmap bitmap(Activity drill, int id) {
		return ((BitmapDrawable) ((ImageView) drill.findViewById(id)).getDrawable()).getBitmap();
	}

	/**
	 * The chain first number, operator, second number, samadengan; then the tapped result shows
	 * and speaks the answer, and Next and Sound come back. Gives the answer.
	 */
	static int question(Activity drill, MediaPlayer[] chain, int operator, IntBinaryOperator answer) {
		// For example, clips speaking 3 and 4 with Integer::sum give 7, and the fifth clip must
		// then be number_sound[7].
		int a = number(chain[0]), b = number(chain[2]), result = answer.applyAsInt(a, b);
		assertEquals(operator, sound(chain[1]));
		assertEquals(R.raw.samadengan, sound(chain[3]));
		assertEquals(number_sound[result], sound(chain[4]));
		ImageView imgresult = drill.findViewById(R.id.imgresult);
		// Each of the first four clips must be playing in turn while the result stays disabled,
		// and idling one CLIP moves on to the next clip.
		for (int i = 0; i < 4; i++) {
			assertTrue(chain[i].isPlaying());
			assertFalse(imgresult.isEnabled());
			idle(CLIP);
		}
		assertTrue(imgresult.isEnabled());
		assertEquals(R.drawable.tanda_tanya2, shadowOf(bitmap(drill, R.id.imgresult)).getCreatedFromResId());

		imgresult.performClick();
		// A result above 9 is drawn as two digit pictures side by side, so 12 must be twice as
		// wide as nol. The test takes every digit picture to be as wide as nol.
		if (result > 9) {
			assertEquals(2 * decoded(R.drawable.nol).getWidth(), bitmap(drill, R.id.imgresult).getWidth());
		} else {
			assertEquals(number_image[result], picture(drill, R.id.imgresult));
		}
		// The answer clip plays, and Next stays locked until it ends.
		assertTrue(chain[4].isPlaying());
		assertFalse(drill.findViewById(R.id.btnNext).isEnabled());
		idle(CLIP);
		assertTrue(drill.findViewById(R.id.btnNext).isEnabled());
		assertTrue(drill.findViewById(R.id.btnSound).isEnabled());

		// A second tap speaks the answer again; the released player would throw, as on a device.
		shadowOf(chain[4]).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
		imgresult.performClick();
		idle(CLIP);
		return result;
	}

	/**
	 * The order matches the indexes in question: first number, operator, second number,
	 * samadengan, answer.
	 */
	static MediaPlayer[] chain(Menu2 d) {
		return new MediaPlayer[] {d.effect1, d.effect2, d.effect3, d.effect4, d.effect5};
	}

	static MediaPlayer[] chain(Menu3 d) {
		return new MediaPlayer[] {d.effect1, d.effect2, d.effect3, d.effect4, d.effect5};
	}

	@Test
	public void additionSpeaksTheEquationThenTheSum() {
		ActivityController<Menu2> controller = Robolectric.buildActivity(Menu2.class).setup();
		Menu2 drill = controller.get();
		// Gives the drill a second of looper time before its players are read.
		idle(1000);
		// The test requires the drill to pick two different numbers.
		assertNotEquals(number(drill.effect1), number(drill.effect3));
		question(drill, chain(drill), R.raw.ditambah, Integer::sum);

		// Sound replays the chain, and this time the sum follows samadengan by itself.
		tap(drill, R.id.btnSound, 1);
		assertFalse(drill.findViewById(R.id.btnNext).isEnabled());
		// After the four equation clips of the replay, the sum plays without a tap.
		idle(4 * CLIP);
		assertTrue(drill.effect5.isPlaying());
		idle(CLIP);
		assertTrue(drill.findViewById(R.id.btnNext).isEnabled());

		// onPause releases the answer's player, so the result is not tappable when the drill comes back.
		controller.pause().resume();
		assertFalse(drill.findViewById(R.id.imgresult).isEnabled());

		// Home must finish the drill.
		tap(drill, R.id.btnHome, 1);
		assertTrue(drill.isFinishing());
	}

	@Test
	public void subtractionNeverGivesANegativeDifference() {
		Menu3 drill = Robolectric.buildActivity(Menu3.class).setup().get();
		idle(1000);
		// Five rounds. After Next, the result shows tanda_tanya rather than tanda_tanya2 until the
		// new chain has played.
		for (int i = 0; i < 5; i++) {
			assertTrue(question(drill, chain(drill), R.raw.dikurang, (a, b) -> a - b) >= 0);
			tap(drill, R.id.btnNext, 1);
			assertEquals(R.drawable.tanda_tanya, shadowOf(bitmap(drill, R.id.imgresult)).getCreatedFromResId());
		}
		drill.onBackPressed();
		assertTrue(drill.isFinishing());
	}

	@Test
	public void imagecombinePutsTheEmptyPictureBesideADigit() {
		// 7 is joined with kosong, so the width is the sum of the two widths and the height comes
		// from tujuh.
		Bitmap combined = imagestore.imagecombine(RuntimeEnvironment.getApplication(), 7);
		assertEquals(decoded(R.drawable.tujuh).getWidth() + decoded(R.drawable.kosong).getWidth(), combined.getWidth());
		assertEquals(decoded(R.drawable.tujuh).getHeight(), combined.getHeight());
	}
}
