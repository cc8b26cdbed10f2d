package cn.solvodor.indroidsync.transport;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.solvodor.indroidsync.DefaultSyncManager;
import cn.solvodor.indroidsync.data.ProjoList;

import java.util.concurrent.Executors;

/**
 * The transport handler of the channel manager: on the main thread it passes state changes (what
 * 3) and received batches (what 5) to DefaultSyncManager.
 */
public class TransportManager extends Handler {
	private final BluetoothChannelManager mChannelManager;

	public TransportManager(Context context) {
		super(Looper.getMainLooper());
		mChannelManager = new SingleBTChannelManagerServer(this, Executors.newCachedThreadPool(), context);
	}

	public BluetoothChannelManager getChannelManager() {
		return mChannelManager;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 3)
			DefaultSyncManager.getDefault().onStateChanged(msg.arg1);
		else if (msg.what == 5)
			DefaultSyncManager.getDefault().onRetrive((ProjoList) msg.obj);
	}
}
