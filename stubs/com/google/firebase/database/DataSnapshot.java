/*
 * Stand-in for Firebase Realtime Database (not served here): the value at one path of the in-memory FirebaseDatabase.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Map;

public class DataSnapshot {
	
	private final String key;
	private final Object value;
	
	DataSnapshot(String key, Object value) {
		this.key = key;
		this.value = value;
	}
	
	public String getKey() {
		return key;
	}
	
	public Object getValue() {
		return value;
	}
	
	/**
	 * Only casts the stored value, unlike Firebase, which converts the data into the indicated
	 * type.
	 */
	@SuppressWarnings("unchecked")
	public <T> T getValue(GenericTypeIndicator<T> typeIndicator) {
		return (T) value;
	}
	
	public boolean exists() {
		return value != null;
	}
	
	public DataSnapshot child(String path) {
		String normalized = FirebaseDatabase.normalize(path);
		return new DataSnapshot(
				normalized.isEmpty() ? key : FirebaseDatabase.keyOf(normalized),
				FirebaseDatabase.get(value, normalized)
		);
	}
	
	public Iterable<DataSnapshot> getChildren() {
		ArrayList<DataSnapshot> children = new ArrayList<>();
		for (Map.Entry<String, Object> child : FirebaseDatabase.children(value).entrySet()) {
			children.add(new DataSnapshot(child.getKey(), child.getValue()));
		}
		return children;
	}
}
