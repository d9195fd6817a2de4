package com.brasalio.photocopilottrial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraCalc4ActivityTest {

	@Test
	public void startShowsTheSplashThenHomeWithTheTrialTitle() {
		CameraCalc4Activity activity = Robolectric.buildActivity(CameraCalc4Activity.class).setup().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.alSplash).getVisibility());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		assertEquals(View.GONE, activity.findViewById(R.id.alSplash).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.glHome).getVisibility());
		assertTrue(((TextView) activity.findViewById(R.id.tvTitle2)).getText().toString().endsWith("\n30 Day Trial"));
	}
}
