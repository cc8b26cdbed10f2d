/*
 * One-method interface whose onComplete takes no arguments and returns nothing.
 */
package com.valroto.exercise;

public interface Callback {
	public void onComplete();
}
