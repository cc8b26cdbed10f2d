/*
 * Callbacks for sync events: search results, user sync, sync finished with a serial, private
 * messages, found devices and sport data. Each arrives as a string, except the private-message
 * sender id. WatchService holds a single listener, and clearSyncListener removes it.
 */
package com.valroto.exercise.api;

public interface SyncListener {
	public abstract void onSearchResult(String searchResult);

	public abstract void onSyncUser(String event);

	public abstract void onSyncFinished(String serial);

	public abstract void onPrivateMessage(int priUid, String uname);

	public abstract void onDeviceFound(String deviceAddr);

	public abstract void onSportData(String sdata);
}
