/*
 * Stand-in for Firebase Realtime Database (not served here): a path in the in-memory FirebaseDatabase.
 */
package com.google.firebase.database;

public class DatabaseReference {
	
	private final FirebaseDatabase database;
	private final String path;
	
	DatabaseReference(FirebaseDatabase database, String path) {
		this.database = database;
		this.path = FirebaseDatabase.normalize(path);
	}
	
	public DatabaseReference child(String pathString) {
		return new DatabaseReference(database, path + "/" + pathString);
	}
	
	/**
	 * Returns nothing here, unlike Firebase, whose setValue returns a Task that completes when the
	 * write does.
	 */
	public void setValue(Object value) {
		database.setValue(path, value);
	}
	
	public ValueEventListener addValueEventListener(ValueEventListener listener) {
		database.addValueEventListener(path, listener);
		return listener;
	}
	
	public void addListenerForSingleValueEvent(ValueEventListener listener) {
		database.addListenerForSingleValueEvent(path, listener);
	}
	
	public void addChildEventListener(ChildEventListener listener) {
		database.addChildEventListener(path, listener);
	}
	
	public void removeEventListener(ValueEventListener listener) {
		database.removeEventListener(listener);
	}
	
	public void removeEventListener(ChildEventListener listener) {
		database.removeEventListener(listener);
	}
}
