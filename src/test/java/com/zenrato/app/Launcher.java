/*
 * Finds the launch activity from the manifest's launcher intent, builds it with that intent and
 * takes it through setup. Then it walks the decor view depth first, printing each TextView's text.
 * If setup throws, only the exception and the first stack frame inside the launched class are
 * printed, and the test still passes.
 */
package com.zenrato.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/*
 * Starts the app under Robolectric as Android's launcher does, and prints the texts that the screen shows,
 * or where the start stopped. Not in the default test run: mvn -B test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage gives null when no activity is declared for launch, and the
		// next line then throws.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> type =
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		System.out.println("Starting " + type.getName());
		try {
			print(Robolectric.buildActivity(type, launch).setup().get().getWindow().getDecorView());
		} catch (RuntimeException e) {
			System.out.println("The start stopped: " + e);
			for (StackTraceElement frame : e.getStackTrace()) {
				// startsWith also matches nested and anonymous classes of the launched type, such
				// as those named with a $ suffix.
				if (frame.getClassName().startsWith(type.getName())) {
					System.out.println("  at " + frame);
					break;
				}
			}
		}
	}
	
	private static void print(View view) {
		if (view instanceof TextView) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
