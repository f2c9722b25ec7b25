/*
 * Stand-in for Firebase Authentication (a sign-in service, not served here): only the entry point
 * the app calls. It signs nobody in.
 */
package com.google.firebase.auth;

public class FirebaseAuth {
	
	private static final FirebaseAuth instance = new FirebaseAuth();
	
	public static FirebaseAuth getInstance() {
		return instance;
	}
}
