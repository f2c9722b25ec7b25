/*
 * Stand-in for Firebase Authentication's result type (a sign-in service, not served here).
 */
package com.google.firebase.auth;

/**
 * Has no members here, unlike Firebase, whose AuthResult offers getUser.
 */
public interface AuthResult {
}
