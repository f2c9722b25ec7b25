/*
 * Runs one HTTP request per call on a new background thread and hands the outcome back on the
 * activity's UI thread. The whole body is read as UTF-8 and the headers are collected. Then either
 * onResult or onError is posted with the caller's tag, so one callback can tell requests apart.
 * Requests share nothing but the activity.
 */
package com.zenrato.app;

import android.app.Activity;
import android.text.TextUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataLoader {
	
	public interface Callback {
		void onError(String requestTag, String message);
		
		void onResult(String requestTag, String response, HashMap<String, Object> responseHeaders);
	}
	
	private final Activity activity;
	
	public DataLoader(Activity activity) {
		this.activity = activity;
	}
	
	public void load(final String method, final String url, final String tag, final Callback callback) {
		new Thread(
				new Runnable() {
					@Override
					public void run() {
						try {
							HttpURLConnection con =
									(HttpURLConnection) new URL(url).openConnection();
							con.setRequestMethod(method);
							con.setConnectTimeout(15000);
							con.setReadTimeout(15000);
							// For status 400 and above getInputStream throws, so the error body is
							// read instead. It reaches onResult, not onError; a 404 page arrives
							// as an ordinary response. getErrorStream may give null, hence the
							// check below.
							InputStream in =
									con.getResponseCode() >= HttpURLConnection.HTTP_BAD_REQUEST ?
											con.getErrorStream() :
											con.getInputStream();
							StringBuilder response = new StringBuilder();
							if (in != null) {
								InputStreamReader reader = new InputStreamReader(in, "UTF-8");
								char[] buffer = new char[4096];
								int count;
								while ((count = reader.read(buffer)) != -1) {
									response.append(buffer, 0, count);
								}
								reader.close();
							}
							final HashMap<String, Object> headers = new HashMap<>();
							for (Map.Entry<String, List<String>> header : con.getHeaderFields().entrySet()) {
								// The status line is listed under a null key and is skipped;
								// repeated headers are joined with ", ".
								if (header.getKey() != null) {
									headers.put(header.getKey(), TextUtils.join(", ", header.getValue()));
								}
							}
							con.disconnect();
							final String body = response.toString();
							activity.runOnUiThread(
									new Runnable() {
										@Override
										public void run() {
											callback.onResult(tag, body, headers);
										}
									}
							);
						} catch (final Exception e) {
							activity.runOnUiThread(
									new Runnable() {
										@Override
										public void run() {
											callback.onError(tag, e.getMessage());
										}
									}
							);
						}
					}
				}
		)
				.start();
	}
}
