package com.pelnotra.app.menghitung;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageView;

import com.pelnotra.app.menghitung.free.R;

/**
 * The host's part in the lessons' tests: every clip gets media info (a long one for the looping
 * background), and what a picture or a player holds is read back.
 */
public abstract class Lessons {

	static final int CLIP = 500;

	@Before
	public void mediainfo() {
		DataSource backsound = DataSource.toDataSource("android.resource://"
				+ RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.backsound_menu);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(source.equals(backsound) ? 3600000 : CLIP, 0));
	}

	static void idle(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static int sound(MediaPlayer mp) {
		return shadowOf(mp).getSourceResId();
	}

	static int picture(Activity activity, int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	static void tap(Activity activity, int id, int times) {
		for (int i = 0; i < times; i++) {
			activity.findViewById(id).performClick();
		}
	}
}
