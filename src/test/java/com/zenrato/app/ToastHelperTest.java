/*
 * Tests ToastHelper under Robolectric against the shadow connectivity and toast services of the
 * shared test application.
 */
package com.zenrato.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastHelperTest {
	
	private final Application app = RuntimeEnvironment.getApplication();
	
	@Test
	public void isConnectedFollowsActiveNetwork() {
		// Robolectric's default active network is connected; setting it to null must make
		// isConnected false.
		assertTrue(ToastHelper.isConnected(app));
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertFalse(ToastHelper.isConnected(app));
	}
	
	@Test
	public void showPutsTextInToast() {
		ToastHelper.show(app, "No task code");
		// ShadowToast records each toast shown, so its text can be read back without a real
		// window.
		assertEquals("No task code", ShadowToast.getTextOfLatestToast());
	}
}
