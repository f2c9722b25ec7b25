/*
 * Stand-in for the string-hiding runtime that the app's code calls.
 * It returns its argument unchanged: the hidden strings stay hidden.
 */
package com.a.a.a.a;

public class a {
	
	public static String a(String s) {
		return s;
	}
}
