/*
 * Callback that receives an updated count as an int.
 */
package com.valroto.exercise.api;

public interface CountListener {
	public abstract void onCountUpdate(int count);
}
