/*
 * Starts InternetActivity under Robolectric and checks that the first view in the content frame is
 * a TextView showing the no_internet string; the cast fails if activity_internet's root is any
 * other kind of view.
 */
package com.zenrato.app;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InternetActivityTest {
	
	@Test
	public void showsNoConnectionMessage() {
		InternetActivity activity = Robolectric.buildActivity(InternetActivity.class).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertEquals(activity.getString(R.string.no_internet), ((TextView) content.getChildAt(0)).getText().toString());
	}
}
