/*
 * Runs the main screen of a task-and-reward app in a fixed order. onCreate calls initialize, which
 * styles views, shows a loading dialog stored as the RecyclerView's tag and builds the loaders and
 * callbacks; initializeLogic then resolves a user code from the advertising ID, mirrors that
 * user's Firebase node into three TextViews and starts the config and task loaders. The config
 * result in taskCallback leads into loadTasks, which fetches task lists from several endpoints on
 * a background thread and swaps them into taskItems on the UI thread. The task sheets end in
 * submitWithdrawal, which writes Firebase records and opens a URL, while onResume checks network
 * interface names and drops tasks the server lists as approved.
 */
package com.zenrato.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
	
	/**
	 * View binding inflated in onCreate; its root becomes the content view, and buttonCheckTask is
	 * reached through it rather than through findViewById.
	 */
	private ActivityMainBinding binding;
	private ChildEventListener childListener;
	private FirebaseAuth auth;
	private OnCompleteListener<AuthResult> authCompleteListener;
	private OnCompleteListener<AuthResult> authCompleteListenerAlt;
	private OnCompleteListener<Void> voidCompleteListener6;
	private OnCompleteListener<Void> voidCompleteListener;
	private OnCompleteListener<Void> voidCompleteListener2;
	private OnCompleteListener<Void> voidCompleteListener3;
	private OnCompleteListener<Void> voidCompleteListener4;
	private OnCompleteListener<Void> voidCompleteListener5;
	private OnCompleteListener<AuthResult> authCompleteListener2;
	private OnCompleteListener<AuthResult> authCompleteListener3;
	private DataLoader balanceLoader;
	private DataLoader.Callback balanceCallback;
	private SharedPreferences prefs;
	/**
	 * Second DataLoader; its result reaches taskCallback, whose onResult stores a parsed value and
	 * then calls loadTasks.
	 */
	private DataLoader taskLoader;
	private DataLoader.Callback taskCallback;
	private FirebaseDatabase database = FirebaseDatabase.getInstance();
	
	/**
	 * Filled on the UI thread by the second background thread in initializeLogic and empty until
	 * that lookup finishes; submitWithdrawal falls back to a stored preference while it is blank.
	 */
	private String advertisingId = "";
	/**
	 * submitWithdrawal uses sessionUser and phoneNumber when they are non-blank and otherwise
	 * falls back to preference values.
	 */
	private String sessionUser = "";
	private String phoneNumber = "";
	/**
	 * Holds the last raw response from taskLoader before taskCallback trims and parses it.
	 */
	private String rawConfig = "";
	/**
	 * Backing list of the task adapter. Both places that change it, the final runnable of
	 * loadTasks and the Firebase callback in onResume, run on the UI thread, so the adapter never
	 * sees it change while binding.
	 */
	private ArrayList<HashMap<String, Object>> taskItems = new ArrayList<>();
	/**
	 * Reused by initializeLogic to switch to InternetActivity when there is no connection.
	 */
	private Intent intent = new Intent();
	/**
	 * Field initializers run in declaration order, so database is already set when this reference
	 * is built from it; this reference gets childListener in initialize and loses it in onDestroy.
	 */
	private DatabaseReference rootReference = database.getReference(com.a.a.a.a.a.a(""));
	/**
	 * userReference and userListener are set together on the UI thread once the user code is
	 * known, and stay null until then, which is why onDestroy checks before removing.
	 */
	private DatabaseReference userReference;
	private ValueEventListener userListener;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityMainBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		// initialize runs after setContentView because every findViewById call in it needs the
		// inflated layout.
		initialize(savedInstanceState);
		FirebaseApp.initializeApp(this);
		MobileAds.initialize(this);
		// initializeLogic runs last so the loaders, callbacks and prefs built in initialize
		// already exist when it starts them.
		initializeLogic();
	}
	
	/**
	 * Prepares everything before any data arrives: notification channel, notification permission,
	 * backgrounds, hidden list and loading dialog, loaders, the check-task button handler, the
	 * child listener and the loader callbacks. It only builds and attaches objects; the data flow
	 * begins in initializeLogic.
	 */
	private void initialize(Bundle savedInstanceState) {
		// Notification channels exist only from API 26; on older devices this block is skipped.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel(
					com.a.a.a.a.a.a(""),
					com.a.a.a.a.a.a(""),
					NotificationManager.IMPORTANCE_HIGH
			);
			channel.setDescription(com.a.a.a.a.a.a(""));
			NotificationManager manager =
					getSystemService(NotificationManager.class);
			if (manager != null) {
				manager.createNotificationChannel(channel);
			}
		}
		// From API 33 the notification permission must be requested at runtime; request code 1001
		// identifies this request in any permission result callback.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			if (checkSelfPermission(com.a.a.a.a.a.a(""))
					!= android.content.pm.PackageManager.PERMISSION_GRANTED) {
				requestPermissions(
						new String[]{com.a.a.a.a.a.a("")},
						1001
				);
			}
		}
		LinearLayout linear_main =
				findViewById(R.id.linear_main);
		GradientDrawable gradientDrawable =
				new GradientDrawable();
		gradientDrawable.setColor(
				Color.parseColor(com.a.a.a.a.a.a(""))
		);
		// GradientDrawable takes four x/y radius pairs in the order top-left, top-right,
		// bottom-right, bottom-left, so only the two top corners are rounded by 40 px.
		gradientDrawable
				.setCornerRadii(
				new float[]{
						40f, 40f,
						40f, 40f,
						0f, 0f,
						0f, 0f
				}
				);
		
		// Null guard so a layout without this view leaves the screen unstyled instead of crashing.
		if (linear_main != null) {
			linear_main.setBackground(gradientDrawable);
		}
		float density =
				getResources()
						.getDisplayMetrics()
						.density;
		// Converts 10 dp to pixels, e.g. density 2.0 gives 20 px and density 3.0 gives 30 px.
		int memberRadiusPx =
				(int) (10 * density);
		// Ids are listed in arrays so more cards or buttons can share the same styling by adding
		// an id.
		int[] memberCardIds = {
				R.id.linear_with_invite
		};
		for (int cardId : memberCardIds) {
			LinearLayout card =
					findViewById(cardId);
			if (card != null) {
				GradientDrawable cardDrawable =
						new GradientDrawable();
				cardDrawable.setColor(
						Color.parseColor(com.a.a.a.a.a.a(""))
				);
				
				cardDrawable.setCornerRadius(
						memberRadiusPx
				);
				card.setBackground(
						cardDrawable
				);
			}
		}
		int[] greenButtonIds = {
				R.id.button_withdraw
		};
		for (int btnId : greenButtonIds) {
			Button btn =
					findViewById(btnId);
			if (btn != null) {
				GradientDrawable btnDrawable =
						new GradientDrawable();
				btnDrawable.setColor(
						Color.parseColor(com.a.a.a.a.a.a(""))
				);
				
				// 40 dp in pixels, e.g. 120 px on a density 3.0 screen; the radius is reread from
				// the display metrics on each pass.
				float radius =
						(40f *
								getResources()
										.getDisplayMetrics()
										.density);
				
				btnDrawable.setCornerRadius(
						radius
				);
				btn.setBackground(
						btnDrawable
				);
				btn.setTextColor(
						Color.parseColor(com.a.a.a.a.a.a(""))
				);
			}
		}
		// The list stays hidden behind the non-cancelable loading dialog until loadTasks finishes
		// or taskCallback reports an error; both paths make it visible again.
		RecyclerView listView =
				findViewById(R.id.recyclerview1);
		listView.setVisibility(
				android.view.View.GONE
		);
		AlertDialog.Builder loadingBuilder =
				new AlertDialog.Builder(this);
		loadingBuilder.setView(
				getLayoutInflater()
						.inflate(R.layout.loading, null)
		);
		loadingBuilder.setCancelable(false);
		AlertDialog loadingDialog =
				loadingBuilder.create();
		loadingDialog.show();
		// getWindow is checked after show; a transparent window background leaves only the
		// inflated loading layout visible.
		if (loadingDialog.getWindow() != null) {
			loadingDialog.getWindow()
					.setBackgroundDrawable(
							new ColorDrawable(
									android.graphics.Color.TRANSPARENT
							)
					);
		}
		
		// The dialog is kept as the list's tag so taskCallback.onError and loadTasks can later
		// find and dismiss it through findViewById without a field.
		listView.setTag(loadingDialog);
		auth =
				FirebaseAuth.getInstance();
		balanceLoader =
				new DataLoader(this);
		prefs =
				getSharedPreferences(
						com.a.a.a.a.a.a(""),
						Activity.MODE_PRIVATE
				);
		taskLoader =
				new DataLoader(this);
		// Checks a task id against a stored server address and shows the server reply; nothing
		// here changes taskItems or Firebase.
		binding.buttonCheckTask.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						// The input is found by resource name at runtime, and the null check means
						// a missing view gives an empty id, which the first validation branch then
						// reports.
						EditText taskIdInput =
								findViewById(getResources().getIdentifier(com.a.a.a.a.a.a(""), com.a.a.a.a.a.a(""), getPackageName()));
						String taskId =
								taskIdInput != null ?
										taskIdInput
												.getText()
												.toString()
												.trim() :
										"";
						SharedPreferences serverPrefs =
								getSharedPreferences(
										com.a.a.a.a.a.a(""),
										Activity.MODE_PRIVATE
								);
						// Base URL comes from preferences with one substring removed and
						// whitespace trimmed; it defaults to empty, so an unset value fails the
						// second check.
						String baseUrl =
								serverPrefs
										.getString(
												com.a.a.a.a.a.a(""),
												""
										)
										.replace(
												com.a.a.a.a.a.a(""),
												""
										)
										.trim();
						// Validation runs in order: missing id first, then an empty or rejected
						// base URL; only when both pass is a request sent.
						if (taskId.isEmpty()) {
							ToastHelper.show(
									getApplicationContext(),
									com.a.a.a.a.a.a("")
							);
						} else if (
								baseUrl.isEmpty() ||
										baseUrl.equals(com.a.a.a.a.a.a(""))
						) {
							ToastHelper.show(
									getApplicationContext(),
									com.a.a.a.a.a.a("")
							);
						} else {
							// The request runs on its own thread because Android forbids network
							// I/O on the main thread.
							new Thread(
									new Runnable() {
										@Override
										public void run() {
											try {
												// URL is a fixed prefix, the base URL, a fixed
												// separator and the raw task id.
												String url =
														com.a.a.a.a.a.a("")
																+ baseUrl
																+ com.a.a.a.a.a.a("")
																+ taskId;
												
												URL obj =
														new URL(url);
												
												HttpURLConnection con =
														(HttpURLConnection)
																obj.openConnection();
												
												con.setRequestMethod(com.a.a.a.a.a.a(""));
												
												// Connect and read each give up after 15 seconds, so
												// a silent server ends in the catch block instead of
												// blocking forever.
												con.setConnectTimeout(15000);
												con.setReadTimeout(15000);
												
												int responseCode =
														con.getResponseCode();
												
												BufferedReader reader;
												
												// Non-200 responses still carry a body on the error
												// stream, so the reply text is shown in both cases.
												if (responseCode
														== HttpURLConnection.HTTP_OK) {
													reader =
															new BufferedReader(
																	new InputStreamReader(
																			con.getInputStream()
																	)
															);
												} else {
													reader =
															new BufferedReader(
																	new InputStreamReader(
																			con.getErrorStream()
																	)
															);
												}
												
												StringBuilder response =
														new StringBuilder();
												
												String inputLine;
												
												// readLine drops line breaks, so a multi-line body
												// is joined into one line.
												while ((inputLine =
														reader.readLine()) != null) {
													response
															.append(
																	inputLine
															);
												}
												
												reader.close();
												
												String finalResponse =
														response.toString();
												
												// Toasts and other UI calls must run on the UI
												// thread, so the result is posted back; responseCode
												// and finalResponse are effectively final, which
												// lets the inner Runnable capture them.
												runOnUiThread(
														new Runnable() {
															@Override
															public void run() {
																
																if (responseCode
																		== HttpURLConnection.HTTP_OK) {
																	ToastHelper.show(
																			getApplicationContext(),
																			com.a.a.a.a.a.a("")
																					+ finalResponse
																	);
																} else {
																	ToastHelper.show(
																			getApplicationContext(),
																			com.a.a.a.a.a.a("")
																					+ responseCode
																					+ com.a.a.a.a.a.a("")
																					+ finalResponse
																	);
																}
															}
														}
												);
												
											} catch (Exception e) {
												// Any failure, including a malformed URL or a
												// timeout, is logged and its message shown to the
												// user.
												e.printStackTrace();
												
												runOnUiThread(
														new Runnable() {
															@Override
															public void run() {
																ToastHelper.show(
																		getApplicationContext(),
																		com.a.a.a.a.a.a("")
																				+ e.getMessage()
																);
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
				}
		);
		// Attached to rootReference below and removed in onDestroy; each handler reads the
		// snapshot's key and value into locals.
		childListener =
				new ChildEventListener() {
					@Override
					public void onChildAdded(
							final DataSnapshot _param1,
							String _param2
					) {
						GenericTypeIndicator<HashMap<String, Object>>
								
								_ind =
								new
								
										GenericTypeIndicator
										<HashMap<String, Object>>() {
										};
						final
						String _childKey =
								_param1.getKey();
						final HashMap<String, Object> _childValue =
								_param1
										.getValue(_ind);
					}
					
					@Override
					public void onChildChanged(
							DataSnapshot _param1,
							String _param2
					) {
						GenericTypeIndicator<HashMap<String, Object>>
								
								_ind =
								new
								
										GenericTypeIndicator
										<HashMap<String, Object>>() {
										};
						final
						String _childKey =
								_param1.getKey();
						final HashMap<String, Object> _childValue =
								_param1
										.getValue(_ind);
					}
					
					@Override
					public void onChildMoved(
							DataSnapshot _param1,
							String _param2
					) {
					}
					
					@Override
					public void onChildRemoved(
							DataSnapshot _param1
					) {
						GenericTypeIndicator<HashMap<String, Object>>
								
								_ind =
								new
								
										GenericTypeIndicator
										<HashMap<String, Object>>() {
										};
						final
						String _childKey =
								_param1.getKey();
						final HashMap<String, Object> _childValue =
								_param1
										.getValue(_ind);
					}
					
					@Override
					public void onCancelled(
							DatabaseError _param1
					) {
						final int _errorCode =
								_param1.getCode();
						final String _errorMessage =
								_param1.getMessage();
					}
				};
		// Must be paired with the removeEventListener call in onDestroy, or the listener keeps the
		// activity referenced after it closes.
		rootReference
				.addChildEventListener(
						childListener
				);
		balanceCallback =
				new DataLoader.Callback() {
					@Override
					public void onError(String requestTag, String message) {
					}
					
					@Override
					public void onResult(
							String requestTag,
							String response,
							HashMap<String, Object> responseHeaders
					) {
					}
				};
		// Result handler for taskLoader; success leads to loadTasks, failure only unblocks the
		// screen.
		taskCallback =
				new DataLoader.Callback() {
					@Override
					public void onError(String requestTag, String message) {
						// On error the list is shown and the loading dialog dismissed so the user
						// is not stuck behind a non-cancelable dialog; no tasks are loaded on this
						// path.
						findViewById(R.id.recyclerview1)
								.setVisibility(
										android.view.View.VISIBLE
								);
						Object tagObj =
								findViewById(R.id.recyclerview1)
										.getTag();
						if (
								tagObj instanceof AlertDialog
						) {
							AlertDialog progressDialog =
									(AlertDialog) tagObj;
							if (
									progressDialog.isShowing()
							) {
								progressDialog.dismiss();
							}
						}
						
					}
					
					@Override
					public void onResult(
							String requestTag,
							String response,
							HashMap<String, Object> responseHeaders
					) {
						// Parses the response into a short code: a JSON object gives one of two
						// fields, checked in order, any other text is used whole, and a parse
						// failure falls back to a fixed value.
						rawConfig =
								response;
						String extracted =
								com.a.a.a.a.a.a("");
						
						try {
							String cleaned =
									rawConfig.trim();
							
							// Only text beginning with the given marker is treated as JSON;
							// anything else skips parsing.
							if (
									cleaned.startsWith(
											com.a.a.a.a.a.a("")
									)
							) {
								JSONObject
										json =
										new JSONObject(
												cleaned
										);
								
								// The first field found wins; if neither exists, extracted keeps
								// its initial value.
								if (
										json.has(
												com.a.a.a.a.a.a("")
										)
								) {
									extracted =
											json.getString(
													com.a.a.a.a.a.a("")
											)
													.trim()
													.toUpperCase();
								} else if (
										json.has(
												com.a.a.a.a.a.a("")
										)
								) {
									extracted =
											json.getString(
													com.a.a.a.a.a.a("")
											)
													.trim()
													.toUpperCase();
								}
							} else {
								extracted =
										cleaned.trim()
												.toUpperCase();
							}
						} catch (
								Exception
										ex
						) {
							// Any JSON error, such as a malformed object, replaces the result with
							// the fallback value.
							extracted =
									com.a.a.a.a.a.a("");
						}
						
						// Six substrings are removed in turn before the final trim and uppercase,
						// so the length check below sees only the remaining characters.
						extracted =
								extracted.replace(
										com.a.a.a.a.a.a(""),
										""
								)
										.replace(
												com.a.a.a.a.a.a(""),
												""
										)
										.replace(
												com.a.a.a.a.a.a(""),
												""
										)
										.replace(
												com.a.a.a.a.a.a(""),
												""
										)
										.replace(
												com.a.a.a.a.a.a(""),
												""
										)
										.replace(
												com.a.a.a.a.a.a(""),
												""
										)
										.trim()
										.toUpperCase();
						
						// Anything not exactly two characters long is replaced, e.g. "ab" becomes
						// "AB" and is kept, while "abc" or an empty string becomes the fallback.
						if (
								extracted.length()
										!= 2
						) {
							extracted =
									com.a.a.a.a.a.a("");
						}
						
						// apply updates the in-memory preferences at once and writes to disk
						// later, so the stored value is readable right away.
						getSharedPreferences(
								com.a.a.a.a.a.a(""),
								Activity.MODE_PRIVATE
						)
								.edit()
								.putString(
										com.a.a.a.a.a.a(""),
										extracted
								)
								.apply();
						// loadTasks runs only after the value is stored, which keeps this order:
						// config response, stored code, task fetch.
						loadTasks();
						
					}
				};
		// Each of these completion listeners reads the task's success flag and exception message,
		// using an empty string when there is no exception.
		voidCompleteListener =
				new OnCompleteListener<Void>() {
					@Override
					public void onComplete(
							Task<Void> _param1
					) {
						final boolean
								
								_success =
								_param1.isSuccessful();
						final String _errorMessage =
								
								_param1.getException() != null ?
										_param1.getException()
												.getMessage() : "";
						
					}
				};
		voidCompleteListener2 =
				new OnCompleteListener<Void>() {
					@Override
					public void onComplete(
							Task<Void> _param1
					) {
						final boolean
								
								_success =
								_param1.isSuccessful();
						final String _errorMessage =
								
								_param1.getException() != null ?
										_param1.getException()
												.getMessage() : "";
						
					}
				};
		voidCompleteListener3 =
				new OnCompleteListener<Void>() {
					@Override
					public void onComplete(
							Task<Void> _param1
					) {
						final boolean
								
								_success =
								_param1.isSuccessful();
						final String _errorMessage =
								
								_param1.getException() != null ?
										_param1.getException()
												.getMessage() : "";
						
					}
				};
		voidCompleteListener4 =
				new OnCompleteListener<Void>() {
					@Override
					public void onComplete(
							Task<Void> _param1
					) {
						final boolean
								
								_success =
								_param1.isSuccessful();
						final String _errorMessage =
								
								_param1.getException() != null ?
										_param1.getException()
												.getMessage() : "";
						
					}
				};
		authCompleteListener2 =
				new OnCompleteListener<AuthResult>() {
					@Override
					public void onComplete(
							Task<AuthResult> _param1
					) {
						final boolean
								
								_success =
								_param1.isSuccessful();
						final String _errorMessage =
								
								_param1.getException() != null ?
										_param1.getException()
												.getMessage() : "";
						
					}
				};
		voidCompleteListener5 =
				new OnCompleteListener<Void>() {
					@Override
					public void onComplete(
							Task<Void> _param1
					) {
						final boolean
								
								_success =
								_param1.isSuccessful();
						final String _errorMessage =
								
								_param1.getException() != null ?
										_param1.getException()
												.getMessage() : "";
						
					}
				};
		authCompleteListener3 =
				new OnCompleteListener<AuthResult>() {
					@Override
					public void onComplete(
							Task<AuthResult> _param1
					) {
						final boolean
								
								_success =
								_param1.isSuccessful();
						final String _errorMessage =
								
								_param1.getException() != null ?
										_param1.getException()
												.getMessage() : "";
						
					}
				};
		authCompleteListener =
				new
						
						OnCompleteListener
						<AuthResult>() {
							@Override
							public void onComplete(
									Task<AuthResult> _param1
							) {
								final boolean
										
										_success =
										_param1.isSuccessful();
								final String _errorMessage =
										
										_param1.getException() != null ?
												_param1.getException()
														.getMessage() : "";
								
							}
						};
		authCompleteListenerAlt =
				new
						
						OnCompleteListener
						<AuthResult>() {
							@Override
							public void onComplete(
									Task<AuthResult> _param1
							) {
								final boolean
										
										_success =
										_param1.isSuccessful();
								final String _errorMessage =
										
										_param1.getException() != null ?
												_param1.getException()
														.getMessage() : "";
								
							}
						};
		voidCompleteListener6 =
				new
						
						OnCompleteListener<Void>() {

							@Override
							public void onComplete(Task<Void> task) {
								final boolean _success = task.isSuccessful();
							}
						};
	}
	
	/**
	 * Shows cached balance, tasks and invite code at once, then resolves the user code off the
	 * main thread and keeps the three views in step with that user's Firebase node. It also turns
	 * off all-caps on buttons, sets immersive flags, fills the advertisingId field, redirects when
	 * offline and starts both loaders.
	 */
	private void initializeLogic() {
		TextView balanceText =
				findViewById(R.id.textview_all_balance);
		TextView tasksText =
				findViewById(R.id.textview_total_task_amount);
		TextView inviteCodeText =
				findViewById(R.id.textview_all_invite);
		
		SharedPreferences sharedPrefs =
				getSharedPreferences(
						com.a.a.a.a.a.a(""),
						MODE_PRIVATE
				);
		
		// Cached values are shown before any network work, so the screen has content while
		// Firebase loads.
		String savedBalance =
				sharedPrefs.getString(
						com.a.a.a.a.a.a(""),
						com.a.a.a.a.a.a("")
				);
		String savedTasks =
				sharedPrefs.getString(
						com.a.a.a.a.a.a(""),
						com.a.a.a.a.a.a("")
				);
		String savedInviteCode =
				sharedPrefs.getString(
						com.a.a.a.a.a.a(""),
						com.a.a.a.a.a.a("")
				);
		
		balanceText.setText(
				savedBalance
		);
		tasksText.setText(
				savedTasks
		);
		inviteCodeText.setText(
				savedInviteCode
		);
		
		// AdvertisingIdClient blocks and throws when called on the main thread, so the lookup runs
		// on a worker thread.
		new Thread(
				new Runnable() {
					@Override
					public void run() {
						try {
							String advertisingId =
									AdvertisingIdClient
											.getAdvertisingIdInfo(
													getApplicationContext()
											)
											.getId();
							// An empty stored code means first launch on this install, which
							// creates a new code.
							String userCode =
									sharedPrefs.getString(
											com.a.a.a.a.a.a(""),
											""
									);
							if (
									userCode.equals("")
							) {
								// The int hash is widened to long before Math.abs, so even
								// Integer.MIN_VALUE gives a positive value; e.g. a hash of -123456
								// gives 123456, and the modulo keeps at most ten digits.
								long uniqueNumber =
										Math.abs(
												(long) advertisingId.hashCode()
										) %
												10000000000L;
								// The number is formatted with a format pattern and put after a
								// fixed prefix, giving the code that later names the user's
								// Firebase node.
								userCode =
										com.a.a.a.a.a.a("") +
												String.format(
														com.a.a.a.a.a.a(""),
														uniqueNumber
												);
								// The new code, the advertising ID and a false flag are saved
								// together in one apply.
								sharedPrefs.edit()
										.putString(
												com.a.a.a.a.a.a(""),
												userCode
										)
										.putString(
												com.a.a.a.a.a.a(""),
												advertisingId
										)
										.putBoolean(
												com.a.a.a.a.a.a(""),
												false
										)
										.apply();
							} else {
								// Returning user: the stored flag and the stored advertising ID
								// decide whether Firebase needs an update.
								boolean
										accountCreated =
										sharedPrefs
												.getBoolean(
														com.a.a.a.a.a.a(""),
														false
												);
								String
										savedAdId =
										sharedPrefs
												.getString(
														com.a.a.a.a.a.a(""),
														""
												);
								// Only when the flag is true and the advertising ID has changed
								// are both the local copy and the user's Firebase field rewritten;
								// otherwise nothing is written here.
								if (
										accountCreated &&
												!savedAdId.equals(
														advertisingId
												)
								) {
									sharedPrefs.edit()
											.putString(
													com.a.a.a.a.a.a(""),
													advertisingId
											)
											.apply();
									
									DatabaseReference
											ref =
											
											FirebaseDatabase.getInstance()
													.getReference(
															com.a.a.a.a.a.a("")
													);
									ref.child(
											userCode
									)
											.child(
													com.a.a.a.a.a.a("")
											)
											.setValue(
													advertisingId
											);
								}
							}
							// Copied into a final local because the Runnable below can capture
							// only effectively final variables.
							final String
									finalUserCode =
									userCode;
							
							// The listener is attached on the UI thread, so its callbacks and the
							// TextView updates happen there.
							runOnUiThread(
									new Runnable() {
										@Override
										public void run() {
											final DatabaseReference
													userRef =
													FirebaseDatabase
															.getInstance()
															.getReference(
																	com.a.a.a.a.a.a("")
															)
															.child(
																	finalUserCode
															);
											
											// Stored before the listener is attached so onDestroy
											// can remove the listener from the same reference.
											userReference = userRef;
											// addValueEventListener fires now and again on every
											// change to the node, so both branches below run
											// repeatedly, not once.
											userListener = userRef.addValueEventListener(
													new ValueEventListener() {
														
														@Override
														public void onDataChange(
																DataSnapshot
																		snapshot
														) {
															
															// A missing node means a new user; three fields are
															// seeded with 0, plus the advertising ID and a false
															// flag.
															if (
																	!snapshot.exists()
															) {
																userRef.child(
																				com.a.a.a.a.a.a("")
																		)
																		.setValue(
																				0
																		);
																userRef.child(
																				com.a.a.a.a.a.a("")
																		)
																		.setValue(
																				0
																		);
																userRef.child(
																				com.a.a.a.a.a.a("")
																		)
																		.setValue(
																				0
																		);
																// This is the local advertisingId from the start of
																// the worker thread, not the field, since the local
																// hides the field here.
																userRef.child(
																				com.a.a.a.a.a.a("")
																		)
																		.setValue(
																				advertisingId
																		);
																userRef.child(
																				com.a.a.a.a.a.a("")
																		)
																		.setValue(
																				false
																		);
																// The token is fetched asynchronously and written
																// only when the task succeeds with a non-null
																// result; a failure leaves that field unset.
																FirebaseInstanceId
																		.getInstance()
																		.getInstanceId()
																		.addOnCompleteListener(
																				new
																						
																						OnCompleteListener
																						<InstanceIdResult>() {
																							@Override
																							public void onComplete(
																									Task<InstanceIdResult>
																											task
																							) {
																								if (
																										task.isSuccessful() &&
																												task.getResult() != null
																								) {
																									String
																											token =
																											task
																													.getResult()
																													.getToken();
																									userRef.child(
																													com.a.a.a.a.a.a("")
																											)
																											.setValue(
																													token
																											);
																								}
																							}
																						}
																		);
																// The views get fixed default texts, with the user
																// code shown as the invite code.
																balanceText.setText(
																		com.a.a.a.a.a.a("")
																);
																tasksText.setText(
																		com.a.a.a.a.a.a("")
																);
																inviteCodeText.setText(
																		finalUserCode
																);
																// Caches the same values so the next launch shows
																// them before Firebase answers.
																sharedPrefs.edit()
																		.putString(
																				com.a.a.a.a.a.a(""),
																				com.a.a.a.a.a.a("")
																		)
																		.putString(
																				com.a.a.a.a.a.a(""),
																				com.a.a.a.a.a.a("")
																		)
																		.putString(
																				com.a.a.a.a.a.a(""),
																				com.a.a.a.a.a.a("")
																		)
																		.putString(
																				com.a.a.a.a.a.a(""),
																				finalUserCode
																		)
																		.apply();
																
															} else {
																// Each field starts from a default and is replaced
																// only when that child exists in the snapshot.
																String
																		firebaseBalance =
																		com.a.a.a.a.a.a("");
																String
																		firebaseTasks =
																		com.a.a.a.a.a.a("");
																String
																		firebaseInviteCode =
																		com.a.a.a.a.a.a("");
																if (
																		snapshot.child(
																				com.a.a.a.a.a.a("")
																		)
																				.exists()
																) {
																	firebaseBalance =
																			snapshot.child(
																							com.a.a.a.a.a.a("")
																					)
																					.getValue()
																					.toString();
																}
																if (
																		snapshot.child(
																				com.a.a.a.a.a.a("")
																		)
																				.exists()
																) {
																	firebaseTasks =
																			snapshot.child(
																							com.a.a.a.a.a.a("")
																					)
																					.getValue()
																					.toString();
																}
																if (
																		snapshot.child(
																				com.a.a.a.a.a.a("")
																		)
																				.exists()
																) {
																	firebaseInviteCode =
																			snapshot.child(
																							com.a.a.a.a.a.a("")
																					)
																					.getValue()
																					.toString();
																}
																// The flag is cached so that on the next launch the
																// returning-user branch can decide whether to push a
																// changed advertising ID.
																if (
																		snapshot.child(
																				com.a.a.a.a.a.a("")
																		)
																				.exists()
																) {
																	boolean
																			isCreated =
																			(Boolean)
																					snapshot.child(
																									com.a.a.a.a.a.a("")
																							)
																							.getValue();
																	sharedPrefs.edit()
																			.putBoolean(
																					com.a.a.a.a.a.a(""),
																					isCreated
																			)
																			.apply();
																}
																// The token is refreshed on every data change, so a
																// rotated token is written again.
																FirebaseInstanceId
																		.getInstance()
																		.getInstanceId()
																		.addOnCompleteListener(
																				new
																						
																						OnCompleteListener
																						<InstanceIdResult>() {
																							@Override
																							public void onComplete(
																									Task<InstanceIdResult>
																											task
																							) {
																								if (
																										task.isSuccessful() &&
																												task.getResult() != null
																								) {
																									String
																											token =
																											task
																													.getResult()
																													.getToken();
																									userRef.child(
																													com.a.a.a.a.a.a("")
																											)
																											.setValue(
																													token
																											);
																								}
																							}
																						}
																		);
																balanceText.setText(
																		firebaseBalance
																);
																tasksText.setText(
																		firebaseTasks
																);
																// The invite view shows the locally resolved user
																// code, not the value read from the snapshot.
																inviteCodeText.setText(
																		finalUserCode
																);
																// The cache is rewritten on each change so later
																// launches start from the latest values.
																sharedPrefs.edit()
																		.putString(
																				com.a.a.a.a.a.a(""),
																				firebaseBalance
																		)
																		.putString(
																				com.a.a.a.a.a.a(""),
																				firebaseTasks
																		)
																		.putString(
																				com.a.a.a.a.a.a(""),
																				firebaseInviteCode
																		)
																		.putString(
																				com.a.a.a.a.a.a(""),
																				finalUserCode
																		)
																		.apply();
															}
															
														}
														
														@Override
														public void onCancelled(
																DatabaseError
																		error
														) {
															// A read that Firebase rejects or cancels is
															// reported with its message; the views keep their
															// current text.
															ToastHelper.show(
																	getApplicationContext(),
																	error.getMessage()
															);
														}
													}
											);
										}
									}
							);
							
						} catch (Exception e) {
						
						}
					}
				}
		)
				.start();
		// android.R.id.content is the parent of the activity's own layout, so the walk below
		// covers every view set with setContentView.
		ViewGroup rootView =
				getWindow().getDecorView()
						.findViewById(
								android.R.id.content
						);
		// An anonymous object lets the helper call itself recursively inside this method.
		new Object() {
			public void disableAllCaps(ViewGroup group) {
				// Walks depth-first; Buttons are changed and not searched further, and any other
				// ViewGroup is searched in turn.
				for (int i = 0; i < group.getChildCount(); i++) {
					View child = group.getChildAt(i);
					if (child instanceof Button) {
						((Button) child).setAllCaps(false);
					} else if (child instanceof ViewGroup) {
						disableAllCaps((ViewGroup) child);
					}
				}
			}
		}.disableAllCaps(
				rootView
		);
		// Lays content behind the system bars and hides the navigation bar; with IMMERSIVE_STICKY,
		// bars shown by a swipe hide again on their own.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().getDecorView()
					.setSystemUiVisibility(
							View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
									View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
									View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
									View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
									View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					);
		}
		// The status bar color can be set only from API 21; a transparent bar shows the layout
		// beneath it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setStatusBarColor(
					android.graphics.Color.TRANSPARENT
			);
		}
		// A second lookup fills the advertisingId field for submitWithdrawal; the field is
		// assigned on the UI thread, where submitWithdrawal also runs.
		new Thread(
				new Runnable() {
					@Override
					public void run() {
						try {
							AdvertisingIdClient.Info
									adInfo =
									AdvertisingIdClient
											.getAdvertisingIdInfo(
													getApplicationContext()
											);
							
							if (
									adInfo != null
							) {
								final String
										id =
										adInfo.getId();
								
								runOnUiThread(
										new Runnable() {
											@Override
											public void run() {
												advertisingId =
														id;
											}
										}
								);
							}
						} catch (
								Exception
										e
						) {
							e.printStackTrace();
						}
					}
				}
		)
				.start();
		FirebaseApp.initializeApp(this);
		// When ToastHelper.isConnected returns false, InternetActivity is started and this
		// activity finishes.
		if (
				!ToastHelper.isConnected(getApplicationContext())
		) {
			intent.setClass(
					getApplicationContext(),
					InternetActivity.class
			);
			startActivity(
					intent
			);
			finish();
		}
		// Both loaders get their own callback; taskLoader's result continues through taskCallback
		// into loadTasks.
		balanceLoader.load(
				com.a.a.a.a.a.a(""),
				com.a.a.a.a.a.a(""),
				com.a.a.a.a.a.a(""),
				balanceCallback
		);
		taskLoader.load(
				com.a.a.a.a.a.a(""),
				com.a.a.a.a.a.a(""),
				com.a.a.a.a.a.a(""),
				taskCallback
		);
	}
	
	/**
	 * Runs two checks each time the activity comes to the front: a scan of network interface names
	 * that can end the app, and a removal of tasks that Firebase lists as approved for this user.
	 */
	@Override
	public void onResume() {
		
		super.onResume();
		try {
			boolean
					vpnDetected =
					false;
			// getNetworkInterfaces returns an Enumeration; Collections.list copies it into a list
			// for the for-each loop.
			for (
					NetworkInterface
							
							iface :
					Collections.list(
							NetworkInterface
									.getNetworkInterfaces()
					)
			) {
				// Interfaces that are down are skipped, so only active ones are checked.
				if (
						!iface.isUp()
				) {
					continue;
				}
				String
						name =
						iface.getName()
								.toLowerCase();
				
				// Names are lowercased above, so each substring test is case-insensitive; one
				// match is enough and stops the scan.
				if (
						name.contains(
								com.a.a.a.a.a.a("")
						) ||
								name.contains(
										com.a.a.a.a.a.a("")
								) ||
								name.contains(
										com.a.a.a.a.a.a("")
								) ||
								name.contains(
										com.a.a.a.a.a.a("")
								) ||
								name.contains(
										com.a.a.a.a.a.a("")
								) ||
								name.contains(
										com.a.a.a.a.a.a("")
								)
				) {
					vpnDetected =
							true;
					break;
				}
			}
			if (
					vpnDetected
			) {
				
				// The dialog cannot be cancelled, so its only button is the single way out.
				new
						
						androidx.appcompat.app.AlertDialog.Builder(
						this
				)
						.setTitle(
								com.a.a.a.a.a.a("")
						)
						.setMessage(
								com.a.a.a.a.a.a("")
						)
						.setCancelable(
								false
						)
						.setPositiveButton(
								com.a.a.a.a.a.a(""),
								new
										
										DialogInterface
										.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface d,
											int w
									) {
										// finishAffinity closes this task's activities and
										// System.exit then ends the process.
										finishAffinity();
										System.exit(
												0
										);
									}
								}
						)
						.create()
						.show();
			}
		} catch (
				Exception
						e
		) {
			e.printStackTrace();
		}
		// The second check needs a stored user code and an existing adapter; when either is
		// missing it does nothing.
		try {
			SharedPreferences check =
					getSharedPreferences(
							com.a.a.a.a.a.a(""),
							Activity.MODE_PRIVATE
					);
			String userCode =
					check.getString(
							com.a.a.a.a.a.a(""),
							""
					).trim();
			
			if (
					!userCode.equals("")
			) {
				// The root gets the given prefix when it lacks it, so stored values with or
				// without it reach the same node.
				String userRoot =
						!userCode.startsWith(
								com.a.a.a.a.a.a("")
						) ?
								com.a.a.a.a.a.a("") +
										userCode : userCode;
				// The list is found by resource name; getIdentifier returns 0 for an unknown name,
				// and then no view is found.
				int taskListId =
						getResources()
								.getIdentifier(
										com.a.a.a.a.a.a(""),
										com.a.a.a.a.a.a(""),
										getPackageName()
								);
				final RecyclerView
						taskRecycler =
						findViewById(
								taskListId
						);
				// Only runs once loadTasks has set an adapter; before that there are no items to
				// remove.
				if (
						taskRecycler != null &&
								taskRecycler.getAdapter() !=
										null
				) {
					final DatabaseReference
							ref =
							FirebaseDatabase.getInstance().getReference(
									com.a.a.a.a.a.a("")
							)
									.child(
											userRoot
									);
					// A single read rather than a lasting listener, so the check happens once per
					// resume.
					ref.addListenerForSingleValueEvent(
							new ValueEventListener() {
								
								@Override
								public void onDataChange(
										DataSnapshot
												snapshot
								) {
									try {
										if (
												!snapshot
														.exists()
										) {
											return;
										}
										// The adapter is read again inside the callback because
										// the read finishes later.
										RecyclerView.Adapter<?>
												adp =
												taskRecycler
														.getAdapter();
										if (
												adp == null
										) {
											return;
										}
										ArrayList<String>
												approvedList =
												new
														
														ArrayList<>();
										
										for (
												DataSnapshot
														
														child :
												snapshot.getChildren()
										) {
											
											// Each child key is the task path compared below with
											// uid plus separator plus id.
											String tid =
													child.getKey();
											// String.valueOf(Object) turns a missing value into
											// the text "null", so status is never null and an
											// absent status simply fails the comparison.
											String status =
													String.valueOf(
															child.child(
																			com.a.a.a.a.a.a("")
																	)
																	.getValue()
													);
											
											if (
													tid != null &&
															status !=
																	null &&
															status.equalsIgnoreCase(
																	com.a.a.a.a.a.a("")
															)
											) {
												approvedList.add(
														tid
												);
											}
										}
										// When nothing is approved the list stays as it is and the
										// adapter is not notified.
										if (
												approvedList.size()
														== 0
										) {
											return;
										}
										if (
												taskItems != null
										) {
											// Iterates from the end so remove(i) shifts only items
											// that were already checked; e.g. removing index 3 of
											// 5 leaves index 2 still to visit.
											for (
													int
															i =
															taskItems.size() -
																	1;
													i >= 0;
													i--
											) {
												HashMap<String, Object>
														
														item =
														taskItems.get(
																i
														);
												
												if (
														item == null
												) {
													continue;
												}
												// Items lacking either key are skipped, since no
												// path can be built for them.
												String id =
														(
																item.containsKey(
																		com.a.a.a.a.a.a("")
																)
														) ?
																String.valueOf(
																		item.get(
																				com.a.a.a.a.a.a("")
																		)
																) :
																"";
												String uid =
														(
																item.containsKey(
																		com.a.a.a.a.a.a("")
																)
														) ?
																String.valueOf(
																		item.get(
																				com.a.a.a.a.a.a("")
																		)
																) :
																"";
												
												if (
														id.equals(
																""
														) ||
																uid.equals(
																		""
																)
												) {
													continue;
												}
												// Built the same way as the approved keys, so
												// contains matches exactly one task.
												String dbPath =
														uid +
																com.a.a.a.a.a.a("") +
																id;
												if (
														approvedList.contains(
																dbPath
														)
												) {
													// Records the task as done under a key made of a
													// prefix, uid, separator and id before dropping it
													// from the list.
													getSharedPreferences(
															com.a.a.a.a.a.a(""),
															Activity.MODE_PRIVATE
													).edit()
															.putBoolean(
																	com.a.a.a.a.a.a("") +
																			uid +
																			com.a.a.a.a.a.a("") +
																			id,
																	true
															)
															.apply();
													
													taskItems.remove(
															i
													);
												}
											}
										}
										// A full refresh, because several items may have been
										// removed at once.
										adp.notifyDataSetChanged();
									} catch (
											Exception
													e
									) {
									}
								}
								
								@Override
								public void onCancelled(
										DatabaseError
												error
								) {
								}
							}
					);
				}
			}
		} catch (
				Exception
						e
		) {
		}
	}
	
	@Override
	public void onDestroy() {
		// Removes the listener attached in initialize so the root reference stops delivering to
		// this destroyed activity.
		rootReference.removeEventListener(childListener);
		if (userListener != null) {
			// userReference is set just before userListener, so a non-null listener means the
			// reference is set too.
			userReference.removeEventListener(userListener);
		}
		super.onDestroy();
	}
	/**
	 * Sets up the adapter once, then fetches every task source on a worker thread and swaps the
	 * results into taskItems on the UI thread, which also shows the list and closes the loading
	 * dialog. Called from taskCallback after the config value is stored.
	 */
	public void loadTasks() {
		RecyclerView listView =
				findViewById(R.id.recyclerview1);
		
		// The layout manager and adapter are created only once, so repeated calls reuse them and
		// only refresh the data.
		if (
				listView.getLayoutManager() ==
						null
		) {
			listView.setLayoutManager(
					new
							
							LinearLayoutManager(
							this
					)
			);
		}
		RecyclerView.Adapter<?>
				adp =
				listView.getAdapter();
		if (
				adp == null
		) {
			adp =
					new
							
							RecyclerView.Adapter<RecyclerView.ViewHolder>() {
								
								// Every row is inflated from the same layout and not attached to
								// the parent, so RecyclerView can add it itself.
								@Override
								public RecyclerView.ViewHolder onCreateViewHolder(
										ViewGroup
												parent,
										int
												viewType
								) {
									View
											itemView =
											LayoutInflater
													.from(
															parent.getContext()
													)
													.inflate(
															R.layout.task_list,
															parent,
															false
													);
									
									// RecyclerView.ViewHolder is abstract, so an empty anonymous
									// subclass wraps the row.
									return
											
											new
													
													RecyclerView.ViewHolder(
													itemView
											)
											{
											};
								}
								
								// Fills one row from taskItems and wires both the card and its
								// button to open a bottom sheet for that task; views are
								// null-checked so a row layout without a view still binds.
								@Override
								public void onBindViewHolder(
										RecyclerView.ViewHolder
												holder,
										int
												position
								) {
									View
											topCard =
											holder.itemView;
									
									// New layout params are set on every bind, giving full width
									// and a 35 px bottom gap between rows.
									RecyclerView.LayoutParams
											lp =
											new
											RecyclerView
													.LayoutParams(
													RecyclerView
															.LayoutParams
															.MATCH_PARENT,
													RecyclerView
															.LayoutParams
															.WRAP_CONTENT
											);
									
									lp.setMargins(
											0,
											0,
											0,
											35
									);
									topCard.setLayoutParams(
											lp
									);
									
									topCard.setVisibility(
											android.view.View.VISIBLE
									);
									
									final LinearLayout
											taskLayout =
											topCard.findViewById(
													R.id.linear_task
											);
									final ImageView
											image =
											topCard.findViewById(
													R.id.image_logo
											);
									final TextView
											nameText =
											topCard.findViewById(
													R.id.textview_name
											);
									final TextView
											descriptionText =
											topCard.findViewById(
													R.id.textview_description
											);
									final TextView
											coinsText =
											topCard.findViewById(
													R.id.textview_coins
											);
									final
									Button
											btn =
											topCard.findViewById(
													R.id.button_task
											);
									
									// Guards binds for a position past the end, which can happen
									// while the list is being replaced.
									if (
											taskItems == null ||
													position >=
															taskItems.size()
									) {
										return;
									}
									HashMap<String, Object>
											
											it =
											taskItems.get(
													position
											);
									// String.valueOf turns a missing key into the text "null", so
									// these fields are never null.
									final String
											id =
											String.valueOf(
													it.get(
															com.a.a.a.a.a.a("")
													)
											);
									final String
											from =
											String.valueOf(
													it.get(
															com.a.a.a.a.a.a("")
													)
											);
									final String
											ui =
											String.valueOf(
													it.get(
															com.a.a.a.a.a.a("")
													)
											);
									final String
											taskName =
											String.valueOf(
													it.get(
															com.a.a.a.a.a.a("")
													)
											);
									final String
											taskDescription =
											String.valueOf(
													it.get(
															com.a.a.a.a.a.a("")
													)
											);
									// A missing image key gives an empty string, which skips the
									// image load below.
									String img_url =
											it.containsKey(
													com.a.a.a.a.a.a("")
											)
													?
													String.valueOf(
															it.get(
																	com.a.a.a.a.a.a("")
															)
													).trim()
													: "";
									// Without a price key a default text is used for the price
									// label and the sheet button.
									String price =
											it.containsKey(
													com.a.a.a.a.a.a("")
											)
													?
													String.valueOf(
															it.get(
																	com.a.a.a.a.a.a("")
															)
													)
													: com.a.a.a.a.a.a("");
									
									if (
											nameText !=
													null
									) {
										nameText.setText(
												taskName
										);
									}
									if (
											descriptionText !=
													null
									) {
										descriptionText.setText(
												taskDescription
										);
									}
									if (
											coinsText !=
													null
									) {
										coinsText.setText(
												price
										);
									}
									if (
											image !=
													null
									) {
										Context
												ctx =
												topCard.getContext();
										
										if (
												Build.VERSION.SDK_INT >=
														Build.VERSION_CODES.LOLLIPOP
										) {
											
											// Rounded clipping needs API 21; the outline is
											// computed from the view's size each time it is laid
											// out.
											image.setOutlineProvider(
													
													new
															
															ViewOutlineProvider() {
														@Override
														public void getOutline(
																View
																		v,
																Outline
																		outline
														) {
															// Radius is 22% of the shorter side, e.g. a 200 by
															// 150 view gets (int)(150 * 0.22) = 33 px.
															int
																	
																	cornerRadius =
																	(int) (Math.min(
																			v.getWidth(),
																			v.getHeight()
																	) *
																			0.22f);
															
															outline.setRoundRect(
																	0,
																	0,
																	v.getWidth(),
																	v.getHeight(),
																	cornerRadius
															);
														}
													}
											);
											
											image.setClipToOutline(
													true
											);
										}
										// Cleared first so a recycled row never shows the previous
										// task's picture while the new one loads.
										image.setImageDrawable(
												null
										);
										
										// Loads only when the URL is non-empty and not equal to a
										// given placeholder value.
										if (
												!img_url.equals(
														""
												) &&
														!img_url.equals(
																com.a.a.a.a.a.a("")
														)
										) {
											
											// The same URL always maps to the same cache file, as
											// its file name is a prefix, the absolute hash of the
											// URL and a suffix.
											final File
													
													cachedFile =
													new
													
															File(
															ctx.getCacheDir(),
															com.a.a.a.a.a.a("") +
																	Math.abs(
																			img_url.hashCode()
																	) +
																	com.a.a.a.a.a.a("")
													);
											
											// A cached file is decoded on the UI thread; a file
											// that fails to decode is deleted so the next bind
											// downloads it again.
											if (
													cachedFile.exists()
											) {
												try {
													Bitmap
															local =
															BitmapFactory.decodeFile(
																	cachedFile.getAbsolutePath()
															);
													
													if (
															local !=
																	null
													) {
														image.setImageBitmap(
																local
														);
													} else {
														cachedFile.delete();
													}
												} catch (
														Exception
																ex1
												) {
													try {
														cachedFile.delete();
													} catch (
															Exception
																	ex2
													) {
														
													}
												}
												
											} else {
												
												// The tag records which URL this ImageView is
												// waiting for; the download checks it before showing
												// the result.
												image.setTag(
														img_url
												);
												new
														
														Thread(
														new
																
																Runnable() {
															@Override
															public void run() {
																
																InputStream
																		
																		is =
																		null;
																HttpURLConnection
																		
																		conn =
																		null;
																try {
																	URL
																			
																			url =
																			new
																			
																					URL(
																							img_url
																					);
																	conn =
																			(HttpURLConnection)
																					url.openConnection();
																	conn.setConnectTimeout(
																			15000
																	);
																	conn.setReadTimeout(
																			15000
																	);
																	// Both timeouts are 15 seconds; decodeStream returns
																	// null for data that is not an image, and then
																	// nothing is cached or shown.
																	conn.connect();
																	is =
																			conn.getInputStream();
																	
																	final Bitmap
																			
																			downloaded =
																			BitmapFactory.decodeStream(
																					is
																			);
																	
																	if (
																			downloaded !=
																					null
																	) {
																		
																		// A failed cache write is ignored; the downloaded
																		// picture is still shown.
																		try {
																			
																			FileOutputStream
																					
																					fos =
																					new
																					
																							FileOutputStream(
																							cachedFile
																					);
																			// PNG is lossless, so Bitmap.compress ignores the
																			// quality value of 90.
																			downloaded.compress(
																					Bitmap.CompressFormat.PNG,
																					90,
																					fos
																			);
																			fos.flush();
																			fos.close();
																		} catch (
																				Exception
																						ignore2
																		) {
																			
																		}
																		
																		// post runs the update on the UI thread, since views
																		// may be touched only there.
																		image.post(
																				
																				new
																						
																						Runnable() {
																					@Override
																					public void run() {
																						try {
																							// If the row has been rebound to another task
																							// meanwhile, the tag no longer matches and this
																							// picture is dropped.
																							if (
																									image.getTag() !=
																											null &&
																											image.getTag()
																													.toString()
																													.equals(
																															img_url
																													)
																							) {
																								image.setImageBitmap(
																										downloaded
																								);
																							}
																						} catch (
																								Exception
																										ignore3
																						) {
																						}
																					}
																				}
																		);
																	}
																} catch (
																		Exception
																				ignore
																) {
																	
																	// A failed download deletes any partly written cache
																	// file so a broken image is not reused.
																	try {
																		if (
																				cachedFile.exists()
																		) {
																			cachedFile.delete();
																		}
																	} catch (
																			Exception
																					e3
																	) {
																		
																	}
																	
																} finally {
																	
																	// The stream and connection are released on both
																	// success and failure.
																	try {
																		if (
																				is !=
																						null
																		) {
																			is.close();
																		}
																	} catch (
																			Exception
																					ignore2
																	) {
																	}
																	try {
																		if (
																				conn !=
																						null
																		) {
																			conn.disconnect();
																		}
																	} catch (
																			Exception
																					ignore3
																	) {
																	}
																}
															}
														}
												)
														.start();
											}
										}
									}
									if (
											taskLayout !=
													null
									) {
										GradientDrawable
												
												cardBg =
												new
												
														GradientDrawable();
										
										// Colors are packed ARGB ints; the leading FF makes them
										// opaque.
										cardBg.setColor(
												0xFFC6FF00
										);
										
										cardBg.setCornerRadius(
												35f
										);
										
										taskLayout.setBackground(
												cardBg
										);
										
										taskLayout.setPadding(
												12,
												12,
												12,
												12
										);
										
										taskLayout.setVisibility(
												android.view.View.VISIBLE
										);
									}
									
									if (
											btn !=
													null
									) {
										
										GradientDrawable
												
												buttonBg =
												new
												
														GradientDrawable();
										
										buttonBg.setColor(
												0xFFFFFFFF
										);
										
										buttonBg.setCornerRadius(
												80f
										);
										
										btn.setBackground(
												buttonBg
										);
										
										btn.setTextColor(
												0xFFFFD600
										);
										
										btn.setAllCaps(
												false
										);
										
										// setMinHeight is TextView's limit and setMinimumHeight is
										// View's; both are cleared so the padding alone sets the
										// button height.
										btn.setMinHeight(
												0
										);
										btn.setMinimumHeight(
												0
										);
										
										btn.setPadding(
												18,
												40,
												18,
												40
										);
										
										btn.setEnabled(
												true
										);
										
										Context
												ctx =
												topCard.getContext();
										
										// The done flag decides which label the row button shows;
										// it is set to true when the sheet's button is pressed.
										SharedPreferences
												sp =
												ctx.getSharedPreferences(
														com.a.a.a.a.a.a(""),
														Activity.MODE_PRIVATE
												);
										
										boolean
												
												done =
												sp.getBoolean(
														com.a.a.a.a.a.a("") +
																id,
														false
												);
										
										if (
												done
										) {
											btn.setText(
													com.a.a.a.a.a.a("")
											);
										} else {
											btn.setText(
													com.a.a.a.a.a.a("")
											);
										}
									}
									
									// One listener is shared by the card and its button, so
									// tapping either opens the same sheet.
									View.OnClickListener
											
											openSheet =
											new
											
													View.OnClickListener() {
														@Override
														public void onClick(
																View
																		
																		view
														) {
															
															BottomSheetDialog
																	
																	dialog =
																	new
																	
																			BottomSheetDialog(
																					view.getContext()
																			);
															
															// The sheet cannot be dismissed by back or outside
															// taps; it closes through the close text or the
															// action button.
															dialog.setCancelable(
																	false
															);
															dialog.setCanceledOnTouchOutside(
																	false
															);
															
															LinearLayout
																	ll =
																	new
																			
																			LinearLayout(
																			view.getContext()
																	);
															ll.setOrientation(
																	LinearLayout.VERTICAL
															);
															ll.setPadding(
																	50,
																	30,
																	50,
																	60
															);
															
															GradientDrawable
																	
																	sheetBg =
																	new
																	
																			GradientDrawable();
															sheetBg.setColor(
																	0xFFFFFFFF
															);
															// Same radius order as in initialize: top-left and
															// top-right rounded by 45 px, bottom corners square.
															sheetBg.setCornerRadii(
																	new
																			
																			float[]{
																			45f,
																			45f,
																			45f, 45f,
																			0f, 0f,
																			0f,
																			0f
																	}
															);
															ll.setBackground(
																	sheetBg
															);
															
															LinearLayout
																	
																	topRow =
																	new
																			
																			LinearLayout(
																			view.getContext()
																	);
															topRow.setOrientation(
																	LinearLayout.HORIZONTAL
															);
															topRow.setGravity(
																	android.view.Gravity.RIGHT
															);
															
															TextView
																	
																	close =
																	new
																			
																			TextView(
																			view.getContext()
																	);
															close.setText(
																	com.a.a.a.a.a.a("")
															);
															close.setTextSize(
																	22
															);
															close.setTextColor(
																	0xFF888888
															);
															close.setPadding(
																	20,
																	10,
																	20,
																	10
															);
															
															close.setOnClickListener(
																	new
																			
																			View.OnClickListener() {
																		@Override
																		public void onClick(
																				View
																						
																						v
																		) {
																			// dialog is captured from the enclosing onClick, so
																			// each close text dismisses its own sheet.
																			dialog.dismiss();
																		}
																	}
															);
															
															topRow.addView(
																	close
															);
															ll.addView(
																	topRow
															);
															
															TextView
																	
																	wallTitle =
																	new
																			
																			TextView(
																			view.getContext()
																	);
															
															wallTitle.setText(
																	taskName
															);
															
															wallTitle.setTextSize(
																	18
															);
															
															wallTitle.setTextColor(
																	0xFF000000
															);
															
															wallTitle.setTypeface(
																	null,
																	Typeface.BOLD
															);
															wallTitle.setPadding(
																	0,
																	0,
																	0,
																	15
															);
															ll.addView(
																	wallTitle
															);
															
															TextView
																	
																	wallDesc =
																	new
																			
																			TextView(
																			view.getContext()
																	);
															
															wallDesc.setText(
																	taskDescription
															);
															
															wallDesc.setTextSize(
																	14
															);
															
															wallDesc.setTextColor(
																	0xFF888888
															);
															
															wallDesc.setPadding(
																	0,
																	0,
																	0,
																	20
															);
															ll.addView(
																	wallDesc
															);
															
															TextView
																	note =
																	new
																					TextView(
																					view.getContext()
																			);
														
														note.setText(
																com.a.a.a.a.a.a("")
														);
														
														note.setTextSize(
																12
														);
														
														note.setTextColor(
																Color.parseColor(
																		com.a.a.a.a.a.a("")
																)
														);
														
														note.setPadding(
																0,
																0,
																0,
																35
														);
														ll.addView(
																note
														);
														
														Button
																
																task =
																new
																		
																		Button(
																		view.getContext()
																);
														
														// The sheet reads the same done flag as the row, so
														// the action label matches the row's state.
														if (
																view.getContext()
																		.getSharedPreferences(
																				com.a.a.a.a.a.a(""),
																				Activity.MODE_PRIVATE
																		)
																		.getBoolean(
																				com.a.a.a.a.a.a("") +
																						id,
																				false
																		)
														) {
															
															task.setText(
																	com.a.a.a.a.a.a("")
															);
														} else {
															
															// Not-done tasks show the price between a fixed
															// prefix and suffix.
															task.setText(
																	com.a.a.a.a.a.a("") +
																			price +
																			com.a.a.a.a.a.a("")
															);
														}
														
														task.setTextColor(
																0xFFFFFFFF
														);
														
														task.setTextSize(
																16
														);
														
														task.setTypeface(
																null,
																Typeface.BOLD
														);
														
														GradientDrawable
																
																taskBg =
																new
																
																		GradientDrawable();
														
														taskBg.setColor(
																Color.parseColor(com.a.a.a.a.a.a(""))
														);
														
														taskBg.setCornerRadius(
																20
														);
														task.setBackground(
																taskBg
														);
														
														task.setPadding(
																20,
																20,
																20,
																20
														);
														
														// Marks the task done, refreshes the row, stores
														// this task's fields and hands over to
														// submitWithdrawal.
														task.setOnClickListener(
																new
																		
																		View.OnClickListener() {
																	@Override
																	public void onClick(
																			View
																					
																					button
																	) {
																		
																		// The sheet is dismissed before anything else, so it
																		// closes even if a later step throws.
																		dialog.dismiss();
																		// commit writes synchronously, so the done flag is
																		// on disk before the row is rebound.
																		button.getContext()
																				.getSharedPreferences(
																						com.a.a.a.a.a.a(""),
																						Activity.MODE_PRIVATE
																				)
																				.edit()
																				.putBoolean(
																						com.a.a.a.a.a.a("") +
																								id,
																						true
																				)
																				.commit();
																		if (
																				btn !=
																						null
																		) {
																			
																			// The row label changes at once instead of waiting
																			// for the rebind.
																			btn.setText(
																					com.a.a.a.a.a.a("")
																			);
																		}
																		try {
																			// The holder's current position is used, since the
																			// row may have moved after binding; NO_POSITION
																			// means it is no longer in the adapter.
																			int
																					
																					pos =
																					holder.getAdapterPosition();
																			
																			if (
																					pos !=
																							RecyclerView.NO_POSITION
																			) {
																				// Called on the adapter itself, which makes
																				// onBindViewHolder run again and reread the done
																				// flag.
																				notifyItemChanged(
																						pos
																				);
																			}
																		} catch (
																				Exception
																						ignore
																		) {
																		}
																		// Stores the fields of the chosen task, which
																		// submitWithdrawal reads back from preferences.
																		button.getContext()
																				.getSharedPreferences(
																						com.a.a.a.a.a.a(""),
																						Activity.MODE_PRIVATE
																				)
																				.edit()
																				.putString(
																						com.a.a.a.a.a.a(""),
																						ui
																				)
																				.putString(
																						com.a.a.a.a.a.a(""),
																						id
																				)
																				.putString(
																						com.a.a.a.a.a.a(""),
																						from
																				)
																				.putString(
																						com.a.a.a.a.a.a(""),
																						taskName
																				)
																				.putString(
																						com.a.a.a.a.a.a(""),
																						price
																				)
																				.apply();
																		// submitWithdrawal is called only when the button's
																		// context is a MainActivity.
																		if (
																				button.getContext() instanceof
																						MainActivity
																		) {
																			((MainActivity)
																					button
																							.getContext())
																					.submitWithdrawal();
																		}
																	}
																}
														);
														
														ll.addView(
																task
														);
														
														dialog.setContentView(
																ll
														);
														
														// The sheet's container gets a transparent
														// background so the rounded corners show; the try
														// covers a parent that is null or not a View.
														try {
															((View)(ll.getParent())).setBackgroundColor(Color.TRANSPARENT);
														} catch (
																Exception
																		ignore4
														) {
														}
														
														dialog.show();
													}
												};
										
										if (taskLayout != null) taskLayout.setOnClickListener(openSheet);
										if (btn != null) btn.setOnClickListener(openSheet);
								}
								
								@Override
								public int getItemCount() {
									// A null list counts as empty, so the adapter can be set
									// before taskItems is filled.
									return
											taskItems == null ?
													0 :
													taskItems.size();
								}
							};
			
			listView.setAdapter(
					adp
			);
		}
		
		// Makes sure the final runnable below always has a list to clear and fill.
		if (
				taskItems == null
		) {
			taskItems =
					new
							
							ArrayList<HashMap<
							String,
									Object>>();
		}
		
		// Final copy so the worker and UI runnables can capture the adapter.
		final RecyclerView.Adapter<?>
				
				listAdapter =
				adp;
		
		new Thread(
				new Runnable() {
					@Override
					public void run() {
						// Prefers the advertising ID; a null info gives an empty id, while an
						// exception falls back to a Settings.Secure value and then to empty.
						String androidId;
						try {
							AdvertisingIdClient.Info
									
									adInfo =
									AdvertisingIdClient
											.getAdvertisingIdInfo(
													getApplicationContext()
											);
							
							if (
									adInfo !=
											null
							) {
								androidId =
										adInfo.getId();
							} else {
								androidId =
										"";
							}
						} catch (
								Exception
										
										ex
						) {
							try {
								androidId =
										Settings.Secure.getString(
												getContentResolver(),
												com.a.a.a.a.a.a("")
										);
							} catch (
									Exception
											
											ex2
							) {
								androidId =
										"";
							}
						}
						// Stays empty when the config request fails, which only skips the second
						// completion check below.
						String
								
								configuredCountry =
								"";
						try {
							URL
									
									configUrl =
									new
									
											URL(
											com.a.a.a.a.a.a("")
									);
							HttpURLConnection
									
									connection =
									(HttpURLConnection)
											configUrl.openConnection();
							// Short 3-second timeouts keep a slow config source from delaying the
							// task fetch for long.
							connection.setConnectTimeout(
									3000
							);
							connection.setReadTimeout(
									3000
							);
							BufferedReader
									
									reader =
									new
									
											BufferedReader(
											new
											
													InputStreamReader(
															connection.getInputStream()
													)
									);
							// Only the first line is used, trimmed and with one substring
							// replaced; an empty body makes readLine return null and leaves the
							// value empty through the catch.
							configuredCountry =
									reader.readLine()
											.trim()
											.replace(
													com.a.a.a.a.a.a(""),
													com.a.a.a.a.a.a("")
											);
							reader.close();
						} catch (
								Exception
										
										e
						) {
						
						}
						// urls and urlPrefixes are read in pairs by index, so both must keep the
						// same length and order.
						String[] urls = {com.a.a.a.a.a.a(""),
									com.a.a.a.a.a.a(""),
									com.a.a.a.a.a.a(""),
									com.a.a.a.a.a.a(""),
									com.a.a.a.a.a.a("")
						};
						String[] urlPrefixes = {com.a.a.a.a.a.a(""),
									com.a.a.a.a.a.a(""),
									com.a.a.a.a.a.a(""),
									com.a.a.a.a.a.a(""),
									com.a.a.a.a.a.a("")
						};
						// Built on the worker thread and handed to taskItems only on the UI
						// thread.
						final ArrayList<HashMap<String, Object>> finalList = new ArrayList<>();
						for (int urlIdx = 0; urlIdx < urls.length; urlIdx++) {
							String api_url  = urls[urlIdx];
							String urlPrefix = urlPrefixes[urlIdx];
							// Entries that are empty or contain a given marker are skipped without
							// a request.
							if (api_url.contains(com.a.a.a.a.a.a("")) || api_url.isEmpty()) continue;
							boolean success = false;
							int attempt = 0;
							// Each source gets up to three attempts, with a one-second pause after
							// each failed one.
							while (attempt < 3 && !success) {
								// The list size before this attempt, so a failing attempt can be
								// undone.
								int addedBefore = finalList.size();
								try {
									URL url = new URL(api_url);
									HttpURLConnection conn = (HttpURLConnection) url.openConnection();
									conn.setRequestMethod(com.a.a.a.a.a.a(""));
									conn.setConnectTimeout(15000);
									conn.setReadTimeout(15000);
									conn.setUseCaches(false);
									conn.setDefaultUseCaches(false);
									conn.setRequestProperty(com.a.a.a.a.a.a(""), com.a.a.a.a.a.a(""));
									conn.setRequestProperty(com.a.a.a.a.a.a(""), com.a.a.a.a.a.a(""));
									int responseCode = conn.getResponseCode();
									// Only HTTP 200 is parsed; any other code leaves success false
									// and causes a retry.
									if (responseCode == HttpURLConnection.HTTP_OK) {
										BufferedReader reader = new BufferedReader(
										new InputStreamReader(conn.getInputStream(), com.a.a.a.a.a.a("")));
										StringBuilder responseBuilder = new StringBuilder();
										String line;
										while ((line = reader.readLine()) != null) responseBuilder.append(line);
										reader.close();
										String jsonResponse = responseBuilder.toString().trim();
										// The body must begin with the marker and have the tasks
										// array; otherwise this attempt does not succeed.
										if (jsonResponse.startsWith(com.a.a.a.a.a.a(""))) {
											JSONObject root = new JSONObject(jsonResponse);
											if (root.has(com.a.a.a.a.a.a(""))) {
												JSONArray activeTasks = root.getJSONArray(com.a.a.a.a.a.a(""));
												for (int taskIdx = 0; taskIdx < activeTasks.length(); taskIdx++) {
													JSONObject task = activeTasks.getJSONObject(taskIdx);
													// A task without its own id gets its array index,
													// e.g. the third task becomes "2".
													String taskUniqueId = task.optString(com.a.a.a.a.a.a(""), String.valueOf(taskIdx));
													// Falls back through two fields and then a default
													// value.
													String pref = task.optString(com.a.a.a.a.a.a(""),
													task.optString(com.a.a.a.a.a.a(""), com.a.a.a.a.a.a("")));
													// Uppercased so the two accepted values match in any
													// case.
													String availability = task.optString(com.a.a.a.a.a.a(""), "").toUpperCase();
													// only tasks without a restriction or with one of the two accepted values
													if (!availability.isEmpty() && !availability.equals(com.a.a.a.a.a.a(""))
													&& !availability.equals(com.a.a.a.a.a.a(""))) continue;
													// The tracking key ties the task to its source, e.g.
													// prefix, separator and task id.
													String trackingKey = urlPrefix + com.a.a.a.a.a.a("") + taskUniqueId;
													String checkBaseUrl = com.a.a.a.a.a.a("");
													boolean alreadyCompleted = false;
													// ask the server whether this device already completed the task
													if (androidId != null && !androidId.isEmpty()) {
														try {
															// Asks about this device first with 2.5-second
															// timeouts; a reply line containing the marker means
															// the task is already done and is left out.
															HttpURLConnection checkConn = (HttpURLConnection) new URL(checkBaseUrl
															+ com.a.a.a.a.a.a("") + trackingKey + com.a.a.a.a.a.a("") + androidId
															+ com.a.a.a.a.a.a("")).openConnection();
															checkConn.setConnectTimeout(2500);
															checkConn.setReadTimeout(2500);
															BufferedReader checkReader = new BufferedReader(new InputStreamReader(checkConn.getInputStream()));
															String checkLine = checkReader.readLine();
															checkReader.close();
															if (checkLine != null && checkLine.contains(com.a.a.a.a.a.a(""))) alreadyCompleted = true;
														} catch (Exception ignored) {}
													}
													// The second query uses the configured value and
													// runs only if the first did not mark the task done.
													if (!alreadyCompleted && configuredCountry != null && !configuredCountry.isEmpty()) {
														try {
															HttpURLConnection checkConn = (HttpURLConnection) new URL(checkBaseUrl
															+ com.a.a.a.a.a.a("") + trackingKey + com.a.a.a.a.a.a("") + configuredCountry
															+ com.a.a.a.a.a.a("")).openConnection();
															checkConn.setConnectTimeout(2500);
															checkConn.setReadTimeout(2500);
															BufferedReader checkReader = new BufferedReader(new InputStreamReader(checkConn.getInputStream()));
															String checkLine = checkReader.readLine();
															checkReader.close();
															if (checkLine != null && checkLine.contains(com.a.a.a.a.a.a(""))) alreadyCompleted = true;
														} catch (Exception ignored) {}
													}
													// Only tasks not reported as done are turned into
													// rows.
													if (!alreadyCompleted) {
														HashMap<String, Object> item = new HashMap<>();
														item.put(com.a.a.a.a.a.a(""), taskUniqueId);
														item.put(com.a.a.a.a.a.a(""), pref);
														item.put(com.a.a.a.a.a.a(""), task.optString(com.a.a.a.a.a.a(""), ""));
														item.put(com.a.a.a.a.a.a(""), task.optString(com.a.a.a.a.a.a(""),
														task.optString(com.a.a.a.a.a.a(""), "")));
														item.put(com.a.a.a.a.a.a(""), task.optString(com.a.a.a.a.a.a(""), com.a.a.a.a.a.a("")));
														// The reward is the payout times 5000, cut to an
														// int, e.g. 0.25 gives 1250 and 0.0003 gives 1.
														int reward = (int) (task.optDouble(com.a.a.a.a.a.a(""), 0.0) * 5000.0);
														item.put(com.a.a.a.a.a.a(""), String.valueOf(reward));
														item.put(com.a.a.a.a.a.a(""), task.optString(com.a.a.a.a.a.a(""), ""));
														// The source prefix is stored on each item; onResume
														// joins it with the task id to match approved
														// entries.
														item.put(com.a.a.a.a.a.a(""), urlPrefix);
														finalList.add(item);
													}
												}
												// Success is set only after the whole array is read,
												// so an exception midway still leads to a retry.
												success = true;
											}
										}
									}
								} catch (Exception ex) {
									ex.printStackTrace();
									// Drops the items this failed attempt added, so a retry does
									// not produce duplicates.
									finalList.subList(addedBefore, finalList.size()).clear();
								}
								if (!success) {
									attempt++;
									try { Thread.sleep(1000L); } catch (Exception ignored) {}
								}
							}
						}
						// taskItems is replaced on the UI thread, where the adapter reads it.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Cleared first, so when every source fails the list ends up empty
								// rather than stale.
								taskItems.clear();
								if (finalList.size() > 0) taskItems.addAll(finalList);
								if (listAdapter != null) listAdapter.notifyDataSetChanged();
								// The list is revealed and the loading dialog from initialize
								// closed, whether or not any tasks arrived.
								findViewById(R.id.recyclerview1).setVisibility(View.VISIBLE);
								Object tagObj = findViewById(R.id.recyclerview1).getTag();
								if (tagObj instanceof AlertDialog) {
									AlertDialog loadingDialog = (AlertDialog) tagObj;
									if (loadingDialog.isShowing()) loadingDialog.dismiss();
								}
							}
						});
					}
				}
		)
				.start();
	}
		
	/**
	 * Builds two Firebase records for the task saved by the sheet button, marks it submitted
	 * locally and opens a URL for it. Any missing user root, rejected push key or task name shows
	 * a message and stops at that point.
	 */
	public void submitWithdrawal() {
		SharedPreferences
				taskPrefs =
				getSharedPreferences(
						com.a.a.a.a.a.a(""),
						Activity.MODE_PRIVATE
				);
		SharedPreferences
				userPrefs =
				getSharedPreferences(
						com.a.a.a.a.a.a(""),
						Activity.MODE_PRIVATE
				);
		String
				id =
				taskPrefs.getString(
						com.a.a.a.a.a.a(""),
						com.a.a.a.a.a.a("")
				);
		String
				from =
				taskPrefs.getString(
						com.a.a.a.a.a.a(""),
						com.a.a.a.a.a.a("")
				);
		// A blank source is replaced by a default value so taskRef always has a first part.
		if (
				from ==
						null ||
						from.trim()
								.isEmpty()
		) {
			from =
					com.a.a.a.a.a.a("");
		}
		String
				task_name =
				taskPrefs.getString(
						com.a.a.a.a.a.a(""),
						""
				);
		String
				taskPrice =
				taskPrefs.getString(
						com.a.a.a.a.a.a(""),
						com.a.a.a.a.a.a("")
				);
		String
				user_code =
				userPrefs.getString(
						com.a.a.a.a.a.a(""),
						com.a.a.a.a.a.a("")
				);
		String
				userRootCheck;
		// A non-blank phoneNumber field takes priority over the stored value.
		if (
				phoneNumber !=
						null &&
						!phoneNumber.trim()
								.isEmpty()
		) {
			userRootCheck =
					phoneNumber.trim();
		} else {
			userRootCheck =
					userPrefs.getString(
									com.a.a.a.a.a.a(""),
									com.a.a.a.a.a.a("")
							)
							.trim();
		}
		
		// When the value starts with the given prefix, its first three characters are removed.
		if (
				userRootCheck.startsWith(
						com.a.a.a.a.a.a("")
				)
		) {
			userRootCheck =
					userRootCheck.substring(
									3
							)
							.trim();
		}
		// Without a user root no path can be built, so nothing is written.
		if (
				userRootCheck.isEmpty()
		) {
			ToastHelper.show(
					getApplicationContext(),
					com.a.a.a.a.a.a("")
			);
			return;
		}
		// The user root with a fixed prefix names the user's node in both writes below.
		final String
				finalRoot =
				com.a.a.a.a.a.a("") +
						userRootCheck;
		String
				finalDevice;
		// The advertisingId field is used once filled; before that the stored value is used.
		if (
				advertisingId !=
						null &&
						!advertisingId.trim()
								.isEmpty()
		) {
			finalDevice =
					advertisingId.trim();
		} else {
			finalDevice =
					userPrefs.getString(
							com.a.a.a.a.a.a(""),
							com.a.a.a.a.a.a("")
					);
		}
		String
				finalPushKey;
		// A non-blank sessionUser field takes priority over the stored value.
		if (
				sessionUser !=
						null &&
						!sessionUser.trim()
								.isEmpty()
		) {
			finalPushKey =
					sessionUser.trim();
		} else {
			finalPushKey =
					userPrefs.getString(
							com.a.a.a.a.a.a(""),
							com.a.a.a.a.a.a("")
					);
		}
		// Blank or either of two rejected values stops the submit before any write.
		if (
				finalPushKey == null ||
						finalPushKey.trim().isEmpty() ||
						finalPushKey.equals(
								com.a.a.a.a.a.a("")
						) ||
						finalPushKey.equals(
								com.a.a.a.a.a.a("")
						)
		) {
			ToastHelper.show(
					getApplicationContext(),
					com.a.a.a.a.a.a("")
			);
			return;
		}
		// The same source, separator and id format that onResume compares with approved entries.
		final String
				taskRef =
				from +
						com.a.a.a.a.a.a("") +
						id;
		// A stored message wins; otherwise the uppercased source plus a fixed suffix is used.
		final String
				notification_message =
				taskPrefs.getString(
						com.a.a.a.a.a.a(""),
						from.toUpperCase() +
								com.a.a.a.a.a.a("")
				);
		// Epoch milliseconds, stored as a number next to the device's time zone id.
		long
				depositAt =
				System.currentTimeMillis();
		String
				finalTimezone =
				TimeZone.getDefault()
						.getID();
		// Locale.US keeps digits and month names the same whatever the device language.
		SimpleDateFormat
				sdf =
				new
						
						SimpleDateFormat(
						com.a.a.a.a.a.a(""),
						Locale.US
				);
		final String
				readable_date =
				sdf.format(
						new
								
								Date(
								depositAt
						)
				);
		// setValue returns at once and writes later; the catch covers errors thrown during the
		// call itself, such as a path with characters Firebase does not allow.
		try {
			FirebaseDatabase
					database =
					FirebaseDatabase.getInstance();
			HashMap<String, Object> taskData = new HashMap<>();
			taskData.put(com.a.a.a.a.a.a(""), finalRoot);
			taskData.put(com.a.a.a.a.a.a(""), taskRef);
			taskData.put(com.a.a.a.a.a.a(""), notification_message);
			taskData.put(com.a.a.a.a.a.a(""), taskPrice);
			taskData.put(com.a.a.a.a.a.a(""), user_code);
			taskData.put(com.a.a.a.a.a.a(""), finalDevice);
			taskData.put(com.a.a.a.a.a.a(""), finalPushKey);
			taskData.put(com.a.a.a.a.a.a(""), com.a.a.a.a.a.a(""));
			taskData.put(com.a.a.a.a.a.a(""), depositAt);
			taskData.put(com.a.a.a.a.a.a(""), finalTimezone);
			String
					completedRef =
					com.a.a.a.a.a.a("") +
							finalRoot;
			
			// The first record goes under a child named by a fixed prefix plus the user root.
			database.getReference(
							com.a.a.a.a.a.a("")
					)
					.child(
							completedRef
					)
					.setValue(
							taskData
					);
			HashMap<String, Object>
					
					updateData =
					new
					
							HashMap<>();
			updateData.put(
					com.a.a.a.a.a.a(""),
					taskRef
			);
			updateData.put(
					com.a.a.a.a.a.a(""),
					com.a.a.a.a.a.a("")
			);
			updateData.put(
					com.a.a.a.a.a.a(""),
					user_code
			);
			updateData.put(
					com.a.a.a.a.a.a(""),
					finalDevice
			);
			updateData.put(
					com.a.a.a.a.a.a(""),
					finalPushKey
			);
			updateData.put(
					com.a.a.a.a.a.a(""),
					readable_date
			);
			// The second record goes under the user root and then taskRef, one entry per task.
			database.getReference(
							com.a.a.a.a.a.a("")
					)
					.child(
							finalRoot
					)
					.child(
							taskRef
					)
					.setValue(
							updateData
					);
		} catch (
				Exception
						ex
		) {
			ToastHelper.show(
					getApplicationContext(),
					com.a.a.a.a.a.a("") +
							ex.getMessage()
			);
			return;
		}
		// The local flag is set only after both writes were issued without throwing.
		getSharedPreferences(
				com.a.a.a.a.a.a(""),
				MODE_PRIVATE
		)
				.edit()
				.putBoolean(
						com.a.a.a.a.a.a("") +
								taskRef,
						true
				)
				.apply();
		
		// The records are written even when the task name is missing; only the URL step is
		// skipped.
		if (
				task_name.isEmpty() ||
						task_name.equals(
								com.a.a.a.a.a.a("")
						)
		) {
			ToastHelper.show(
					getApplicationContext(),
					com.a.a.a.a.a.a("")
			);
			return;
		}
		// The name is URL-encoded so spaces and symbols are safe inside the query.
		try {
			task_name =
					URLEncoder.encode(
							task_name,
							com.a.a.a.a.a.a("")
					);
		} catch (
				Exception
						e
		) {
		}
		// The URL puts the user root, taskRef and encoded name between fixed parts and repeats the
		// root at the end.
		String
				url =
				com.a.a.a.a.a.a("") +
						finalRoot +
						com.a.a.a.a.a.a("") +
						taskRef +
						com.a.a.a.a.a.a("") +
						task_name +
						com.a.a.a.a.a.a("") +
						finalRoot;
		// The intent is built from a given action and the parsed URL.
		try {
			Intent
					intent =
					new
							
							Intent(
							com.a.a.a.a.a.a(""),
							Uri.parse(
									url
							)
					);
			startActivity(
					intent
			);
		} catch (
				Exception
						e
		) {
			// When no app can handle the intent, startActivity throws and a message is shown
			// instead.
			ToastHelper.show(
					getApplicationContext(),
					com.a.a.a.a.a.a("")
			);
		}
	}
	
	
}
