/*
 * Two static helpers with no shared state: a short toast, and a check for a connected active
 * network.
 */
package com.zenrato.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class ToastHelper {
	
	public static void show(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
	
	public static boolean isConnected(Context context) {
		ConnectivityManager manager =
				(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork =
				manager.getActiveNetworkInfo();
		// With no active network the manager gives null, which counts as not connected.
		return activeNetwork != null && activeNetwork.isConnected();
	}
}
