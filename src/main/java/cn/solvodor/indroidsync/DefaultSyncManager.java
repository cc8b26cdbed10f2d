package cn.solvodor.indroidsync;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import cn.solvodor.indroidsync.contactsms.sms2.Sms2Transaction;
import cn.solvodor.indroidsync.data.Projo;
import cn.solvodor.indroidsync.data.ProjoList;
import cn.solvodor.indroidsync.services.SyncData;
import cn.solvodor.indroidsync.services.SyncException;
import cn.solvodor.indroidsync.services.SyncModule;
import cn.solvodor.indroidsync.transport.BluetoothChannelManager;
import cn.solvodor.indroidsync.transport.TransportManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The phone side of the watch link. The first registered module starts the transport, which
 * listens for the watch. Batches from the watch go by name to the registered module (one onRetrive
 * per record) or to a new instance of the transaction for that name; other names are dropped.
 */
public class DefaultSyncManager {
	public static final int STATE_NONE = 0;
	/** Reported by the transport when its channels were cleared. */
	public static final int STATE_DISCONNECTED = 3;
	/** Reported by the transport when the watch connected on the custom channel. */
	public static final int STATE_CONNECTED = 4;

	private static DefaultSyncManager sDefault;

	private final Map<String, SyncModule> mModules = new HashMap<String, SyncModule>();
	private final Map<String, Class<? extends Transaction>> mTransactions = new HashMap<String, Class<? extends Transaction>>();
	private Context mContext;
	private BluetoothChannelManager mChannelManager;
	private int mState = STATE_NONE;
	private String mLockedAddress;

	private DefaultSyncManager() {
		mTransactions.put("SMS2", Sms2Transaction.class);
	}

	public static synchronized DefaultSyncManager getDefault() {
		if (sDefault == null)
			sDefault = new DefaultSyncManager();
		return sDefault;
	}

	public synchronized void init(Context context) {
		if (mContext != null)
			return;
		mContext = context.getApplicationContext();
		mChannelManager = new TransportManager(mContext).getChannelManager();
		mChannelManager.prepare("setup");
	}

	public Context getContext() {
		return mContext;
	}

	public int getState() {
		return mState;
	}

	/** The address of the watch that last connected; private channels connect to it. */
	public String getLockedAddress() {
		return mLockedAddress;
	}

	public void setLockedAddress(String address) {
		mLockedAddress = address;
	}

	public synchronized void registModule(SyncModule module, Context context) {
		init(context);
		mModules.put(module.getName(), module);
		module.obtainMessage(SyncModule.MSG_CREATE).sendToTarget();
		if (mState == STATE_CONNECTED)
			module.obtainMessage(SyncModule.MSG_CONNECTION, 1, 0).sendToTarget();
	}

	public synchronized boolean send(String moduleName, SyncData data) throws SyncException {
		if (!mModules.containsKey(moduleName))
			throw new SyncException("module not registered: " + moduleName);
		if (mState != STATE_CONNECTED)
			return false;
		ArrayList<Projo> datas = new ArrayList<Projo>();
		datas.add(data.getProjo());
		mChannelManager.send(new ProjoList(moduleName, datas), false);
		return true;
	}

	/** Sends the records to the watch under the config's name. */
	public void request(Config config, ArrayList datas) {
		mChannelManager.send(new ProjoList(config.getName(), datas), false);
	}

	/** Called on the main thread by the transport. */
	public synchronized void onStateChanged(int state) {
		int oldState = mState;
		mState = state;
		boolean connected = state == STATE_CONNECTED;
		if (connected != (oldState == STATE_CONNECTED)) {
			for (SyncModule module : mModules.values())
				module.obtainMessage(SyncModule.MSG_CONNECTION, connected ? 1 : 0, 0).sendToTarget();
		}
		// After a lost connection the phone listens again, so the watch can come back.
		if (oldState == STATE_CONNECTED && !connected)
			mChannelManager.prepare("setup");
	}

	/** Called on the main thread by the transport with a batch from the watch. */
	public void onRetrive(ProjoList list) {
		SyncModule module;
		Class<? extends Transaction> transactionClass;
		synchronized (this) {
			module = mModules.get(list.getName());
			transactionClass = mTransactions.get(list.getName());
		}
		if (module != null) {
			for (Projo projo : list.getDatas())
				module.obtainMessage(SyncModule.MSG_RETRIVE, new SyncData(projo)).sendToTarget();
		} else if (transactionClass != null) {
			try {
				Transaction transaction = transactionClass.newInstance();
				transaction.mContext = mContext;
				transaction.onStart(list.getDatas());
			} catch (Exception e) {
				LogTag.printExp("<DSM>", e);
			}
		} else {
			Log.w(LogTag.TAG, "<DSM>no module for " + list.getName() + ", dropped");
		}
	}

	/**
	 * Told whether a private channel could be created; isClient is true for a channel the phone
	 * connected to the watch, false for one it listens on.
	 */
	public interface OnChannelCallBack {
		void onCreateComplete(boolean success, boolean isClient);
	}
}
