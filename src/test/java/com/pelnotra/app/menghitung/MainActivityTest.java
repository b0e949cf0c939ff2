/*
 * Checks the launcher's routing: each menu button is clicked in turn, and the intent recorded by
 * the shadow must name the matching lesson class.
 */
package com.pelnotra.app.menghitung;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.pelnotra.app.menghitung.free.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void eachButtonOpensItsLesson() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		int[] buttons = {R.id.btnMenu1, R.id.btnMenu2, R.id.btnMenu3};
		Class<?>[] lessons = {Menu1.class, Menu2.class, Menu3.class};
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each pass reads only the
			// intent started by its own click.
			assertEquals(lessons[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
