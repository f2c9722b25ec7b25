/*
 * Binds the activity_main layout: inflate builds its LinearLayout tree with no parent and keeps
 * the button_check_task view, so a caller passes getRoot() to setContentView and uses
 * buttonCheckTask directly.
 */
package com.zenrato.app;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

public final class ActivityMainBinding {
	
	private final LinearLayout rootView;
	public final Button buttonCheckTask;
	
	private ActivityMainBinding(LinearLayout rootView, Button buttonCheckTask) {
		this.rootView = rootView;
		this.buttonCheckTask = buttonCheckTask;
	}
	
	public LinearLayout getRoot() {
		return rootView;
	}
	
	public static ActivityMainBinding inflate(LayoutInflater inflater) {
		// The cast throws ClassCastException if the layout's root is not a LinearLayout.
		LinearLayout root =
				(LinearLayout) inflater.inflate(R.layout.activity_main, null, false);
		return new ActivityMainBinding(
				root,
				root.findViewById(R.id.button_check_task)
		);
	}
}
