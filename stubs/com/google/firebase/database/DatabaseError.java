/*
 * Stand-in for Firebase Realtime Database (not served here): the in-memory database never cancels a listener,
 * so nothing makes one of these; the app only reads it.
 */
package com.google.firebase.database;

public class DatabaseError {
	
	private final int code;
	private final String message;
	
	DatabaseError(int code, String message) {
		this.code = code;
		this.message = message;
	}
	
	public int getCode() {
		return code;
	}
	
	public String getMessage() {
		return message;
	}
}
