/*
 * Callback told whether a device search is running; WatchService calls it with false when a search
 * command is not sent.
 */
package com.valroto.exercise.api;

public interface SearchCallback {
	public abstract void onSearchStateChanged(boolean searchStarted);
}
