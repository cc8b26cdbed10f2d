package cn.solvodor.indroidsync.services;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.solvodor.indroidsync.DefaultSyncManager;

/**
 * A named endpoint for messages to and from the watch. Creating one registers it with
 * DefaultSyncManager; its callbacks then run on the main thread: onCreate once, on every connect
 * and disconnect onConnectionStateChanged, and onRetrive for each message the watch sends to this
 * module's name.
 */
public abstract class SyncModule extends Handler {
	public static final int MSG_CREATE = 1;
	public static final int MSG_CONNECTION = 2;
	public static final int MSG_RETRIVE = 3;

	private final String mName;
	protected final Context mContext;

	public SyncModule(String name, Context context) {
		super(Looper.getMainLooper());
		mName = name;
		mContext = context;
		DefaultSyncManager.getDefault().registModule(this, context);
	}

	public String getName() {
		return mName;
	}

	/** Returns false when no watch is connected; true once the data is handed to the channel. */
	public boolean send(SyncData data) throws SyncException {
		return DefaultSyncManager.getDefault().send(mName, data);
	}

	protected void onCreate() {
	}

	protected void onConnectionStateChanged(boolean isConnected) {
	}

	protected void onRetrive(SyncData data) {
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_CREATE:
			onCreate();
			break;
		case MSG_CONNECTION:
			onConnectionStateChanged(msg.arg1 == 1);
			break;
		case MSG_RETRIVE:
			onRetrive((SyncData) msg.obj);
			break;
		}
	}
}
