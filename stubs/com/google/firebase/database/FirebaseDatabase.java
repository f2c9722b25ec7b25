/*
 * Stand-in for Firebase Realtime Database (not served here): a small in-memory database.
 * Values live in one tree keyed by '/'-separated paths; setValue stores (null removes) and
 * tells the listeners whose value it changes. Listeners are called on the main thread.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseDatabase {
	
	private static final FirebaseDatabase instance = new FirebaseDatabase();
	
	private final LinkedHashMap<Object, String> listeners = new LinkedHashMap<>();
	private Object root;
	
	public static FirebaseDatabase getInstance() {
		return instance;
	}
	
	public DatabaseReference getReference(String path) {
		return new DatabaseReference(this, path);
	}
	
	static String normalize(String path) {
		StringBuilder normalized = new StringBuilder();
		for (String key : path.split("/")) {
			if (!key.isEmpty()) {
				normalized.append(normalized.length() == 0 ? "" : "/").append(key);
			}
		}
		return normalized.toString();
	}
	
	private static String[] keys(String path) {
		return path.isEmpty() ? new String[0] : path.split("/");
	}
	
	static Object get(Object node, String path) {
		for (String key : keys(path)) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return node;
	}
	
	synchronized void setValue(String path, Object value) {
		Object oldRoot = root;
		root = put(root, keys(path), 0, copy(value));
		for (Map.Entry<Object, String> entry : listeners.entrySet()) {
			Object before = get(oldRoot, entry.getValue());
			Object after = get(root, entry.getValue());
			if (entry.getKey() instanceof ValueEventListener) {
				if (before == null ? after != null : !before.equals(after)) {
					post((ValueEventListener) entry.getKey(), entry.getValue(), after);
				}
			} else {
				postChildren((ChildEventListener) entry.getKey(), before, after);
			}
		}
	}
	
	synchronized void addValueEventListener(String path, ValueEventListener listener) {
		listeners.put(listener, path);
		post(listener, path, get(root, path));
	}
	
	synchronized void addListenerForSingleValueEvent(String path, ValueEventListener listener) {
		post(listener, path, get(root, path));
	}
	
	synchronized void addChildEventListener(String path, ChildEventListener listener) {
		listeners.put(listener, path);
		postChildren(listener, null, get(root, path));
	}
	
	synchronized void removeEventListener(Object listener) {
		listeners.remove(listener);
	}
	
	private static Object put(Object node, String[] keys, int index, Object value) {
		if (index == keys.length) {
			return value;
		}
		HashMap<String, Object> map = new HashMap<>(children(node));
		Object child = put(map.get(keys[index]), keys, index + 1, value);
		if (child == null) {
			map.remove(keys[index]);
		} else {
			map.put(keys[index], child);
		}
		return map.isEmpty() ? null : map;
	}
	
	/**
	 * Numbers are kept as given, so an Integer reads back as an Integer, unlike Firebase, which
	 * reads whole numbers back as Long.
	 */
	private static Object copy(Object value) {
		if (!(value instanceof Map)) {
			return value;
		}
		HashMap<String, Object> map = new HashMap<>();
		for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
			Object child = copy(entry.getValue());
			if (child != null) {
				map.put(String.valueOf(entry.getKey()), child);
			}
		}
		return map.isEmpty() ? null : map;
	}
	
	@SuppressWarnings("unchecked")
	static Map<String, Object> children(Object node) {
		return node instanceof Map ? (Map<String, Object>) node : new HashMap<String, Object>();
	}
	
	static String keyOf(String path) {
		return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
	}
	
	private void post(final ValueEventListener listener, String path, Object value) {
		final DataSnapshot snapshot = new DataSnapshot(keyOf(path), value);
		new Handler(Looper.getMainLooper()).post(
				new Runnable() {
					@Override
					public void run() {
						listener.onDataChange(snapshot);
					}
				}
		);
	}
	
	private void postChildren(final ChildEventListener listener, Object before, Object after) {
		Map<String, Object> oldChildren = children(before);
		Map<String, Object> newChildren = children(after);
		Handler handler = new Handler(Looper.getMainLooper());
		// Children are reported in HashMap order, unlike Firebase, which orders them by key.
		for (final Map.Entry<String, Object> child : newChildren.entrySet()) {
			final Object oldValue = oldChildren.get(child.getKey());
			if (child.getValue().equals(oldValue)) {
				continue;
			}
			handler.post(
					new Runnable() {
						@Override
						public void run() {
							DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
							if (oldValue == null) {
								// previousChildName is always null and onChildMoved is never
								// called here, unlike Firebase, which passes the preceding
								// sibling's key and reports reordering.
								listener.onChildAdded(snapshot, null);
							} else {
								listener.onChildChanged(snapshot, null);
							}
						}
					}
			);
		}
		for (final Map.Entry<String, Object> child : oldChildren.entrySet()) {
			if (!newChildren.containsKey(child.getKey())) {
				handler.post(
						new Runnable() {
							@Override
							public void run() {
								listener.onChildRemoved(new DataSnapshot(child.getKey(), child.getValue()));
							}
						}
				);
			}
		}
	}
}
