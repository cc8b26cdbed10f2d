package cn.solvodor.indroidsync;

/**
 * Told whether a private channel could be created; isClient is true for a channel the phone
 * connected to the watch, false for one it listens on.
 */
public interface DefaultSyncManager$OnChannelCallBack {
	void onCreateComplete(boolean success, boolean isClient);
}
