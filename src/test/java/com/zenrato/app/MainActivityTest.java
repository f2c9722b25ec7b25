/*
 * Checks how far MainActivity gets when started as the launcher would start it. setup must throw,
 * and the first stack frame in MainActivity must be initialize calling parseColor. Afterwards the
 * test checks what had already happened: the main layout is the content view, and its background
 * is not yet a GradientDrawable. It also checks that one notification channel exists and that a
 * permission was requested with code 1001.
 */
package com.zenrato.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	
	@Test
	public void startShowsMainScreenThenStopsOnFirstHiddenColour() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch);
		try {
			controller.setup();
			fail("the start went past the hidden colour string");
		} catch (RuntimeException e) {
			StackTraceElement[] trace = e.getStackTrace();
			int first = 0;
			// Skips framework frames up to the first frame in MainActivity; index first - 1 is the
			// deeper frame, the call that initialize made.
			while (!trace[first].getClassName().equals(MainActivity.class.getName())) {
				first++;
			}
			assertEquals("initialize", trace[first].getMethodName());
			assertEquals("parseColor", trace[first - 1].getMethodName());
		}
		// get still returns the activity created before the throw, so its state up to that point
		// can be inspected.
		MainActivity activity = controller.get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertSame(activity.findViewById(R.id.linear_main), content.getChildAt(0));
		// the first colour is linear_main's: it stopped before that background was set
		assertFalse(content.getChildAt(0).getBackground() instanceof GradientDrawable);
		assertEquals(1, activity.getSystemService(NotificationManager.class).getNotificationChannels().size());
		assertEquals(1001, shadowOf(activity).getLastRequestedPermission().requestCode);
	}
}
