/*
 * Serves the Bluetooth sync transport by keeping a map from UUID to open channels and listening
 * for the main connection under one custom UUID. createChannel, destoryChannle and prepare post
 * messages to MyHandler on its own HandlerThread, so setup, creation, destruction and clearing run
 * in order there; listenChannel, getChannel and send use the map directly on the caller's thread.
 * prepare("setup") starts the listening server, and a NEW_CLIENT_MSG for the custom UUID reports a
 * connected state to the transport handler. Closing that main channel, a failed listen or any
 * other prepare key closes every channel and reports a disconnected state.
 */
package cn.solvodor.indroidsync.transport;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.solvodor.indroidsync.DefaultSyncManager;
import cn.solvodor.indroidsync.DefaultSyncManager.OnChannelCallBack;
import cn.solvodor.indroidsync.Enviroment;
import cn.solvodor.indroidsync.LogTag;
import cn.solvodor.indroidsync.data.ProjoList;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;

public class SingleBTChannelManagerServer implements BluetoothChannelManager{
	private static final String TAG = "<SCMS>";
	
	static final String SETUP = "setup";
	/**
	 * Receives state updates as what 3 with the state in arg1, and retrieved data as what 5
	 * carrying the original message obj.
	 */
	final Handler mTransportHandler;
	/**
	 * Key under which listenUp registers the main server and from which send takes its channel;
	 * MyHandler repeats the same getUUID(1, false) call for its connect and close checks.
	 */
	final UUID mCustomUUID;
	
	Executor mExecutor;
	/**
	 * Maps UUID to a channel; values may be servers, server private channels or client private
	 * channels, and each is cast to BluetoothChannel when read.
	 */
	Map mChannelMap;
	MyHandler mHandler;
	
	SingleBTChannelManagerServer(Handler transportHandler,Executor executor,Context context){
		mTransportHandler = transportHandler;
		mCustomUUID = Enviroment.getDefault().getUUID(1, false);
		mExecutor = executor;
		mChannelMap = new HashMap();
		// A dedicated looper thread orders the messages posted by createChannel, destoryChannle
		// and prepare; mHandler is also handed to each channel and server this class builds.
		HandlerThread handlerThread = new HandlerThread("SCMS");
		handlerThread.start();
		mHandler = new MyHandler(this,handlerThread.getLooper());
	}
	
	static void log(String msg){
		Log.d("Sync", TAG+msg);
	}

	static void logv(String msg){
		Log.v("Sync", TAG+msg);
	}

	static void logi(String msg){
		Log.i("Sync", TAG+msg);
	}
	static void logw(String msg){
		Log.w("Sync", TAG+msg);
	}
	static void loge(String msg){
		Log.e("Sync", TAG+msg);
	}
	
	@Override
	public void createChannel(UUID uuid, OnChannelCallBack callback) {
		Message msg = mHandler.obtainMessage(MyHandler.CREATE_CHANNEL_MSG);
		msg.obj = new ChannelCreateData(uuid, callback);
		msg.sendToTarget();
	}

	@Override
	public void destoryChannle(UUID uuid) {
		Message msg = mHandler.obtainMessage(MyHandler.DESTORY_CHANNEL_MSG);
		msg.obj = uuid;
		msg.sendToTarget();
	}
	
	@Override
	public BluetoothChannel getChannel(UUID uuid) {
		return (BluetoothChannel) mChannelMap.get(uuid);
	}
	@Override
	public boolean listenChannel(UUID uuid, OnChannelCallBack callback){
		boolean success = false;
		try {
			BluetoothChannel oldChannel = (BluetoothChannel) mChannelMap.get(uuid);
			if(oldChannel != null){
				logw("channel:"+uuid+" was already exist, close it now.");
				oldChannel.close();
			}
			Runnable r = new ServerBTPrivateChannel(mHandler, uuid.toString(), uuid, callback);
			mExecutor.execute(r);
			mChannelMap.put(uuid, r);
			callback.onCreateComplete(true, false);
			success = true;
		} catch (IOException e) {
			callback.onCreateComplete(false, false);
			e.printStackTrace();
		}
		return success;
	}
	
	@Override
	public void prepare(String key){
		log("ServerBTChannelManager prepare:"+key);
		if(SETUP.equals(key)){
			Message msg = mHandler.obtainMessage(MyHandler.SETUP_MSG);
			msg.obj = key;
			msg.sendToTarget();
		}else{
			mHandler.obtainMessage(MyHandler.CLEAR_MSG).sendToTarget();
		}
	}
	@Override
	public void send(ProjoList projos, boolean flow) {
		BluetoothChannel channel = (BluetoothChannel) mChannelMap.get(mCustomUUID);
		if(channel != null){
			channel.send(projos);
		}else{
			logw("channel not ready");
			Message callbackMsg = projos.getCallbackMsg();
			if(callbackMsg != null){
				callbackMsg.arg1 = -1;
				callbackMsg.sendToTarget();
			}
		}
	}

	static class MyHandler extends Handler
	{
		static final int SETUP_MSG = 1;
		static final int CLIENT_CLOSE_MSG = 2;
		static final int RETRIVE_MSG = 3;
		static final int CLEAR_MSG = 4;
		static final int CREATE_CHANNEL_MSG = 5;
		static final int DESTORY_CHANNEL_MSG = 6;
		static final int NEW_CLIENT_MSG = 7;

		final SingleBTChannelManagerServer channelManager;
		Runnable mmRunnable;

		MyHandler(
				SingleBTChannelManagerServer channelManager, Looper looper) {
			super(looper);
			mmRunnable = new ClearChannelRunnable(this);
			this.channelManager = channelManager;
		}

		/**
		 * Gives log names for the codes; CREATE_CHANNEL_MSG and unknown codes give an empty
		 * string.
		 */
		private String convertMessage(int what) {
			String msg = "";
			switch (what) {
			case SETUP_MSG:
				msg = "SETUP_MSG";
				break;
			case CLIENT_CLOSE_MSG:
				msg = "CLIENT_CLOSE_MSG";
				break;
			case RETRIVE_MSG:
				msg = "RETRIVE_MSG";
				break;
			case CLEAR_MSG:
				msg = "CLEAR_MSG";
				break;
			case CREATE_CHANNEL_MSG:
				msg = "";
				break;
			case DESTORY_CHANNEL_MSG:
				msg = "DESTORY_CHANNEL_MSG";
				break;
			case NEW_CLIENT_MSG:
				msg = "NEW_CLIENT_MSG";
				break;
			}
			return msg;
		}

		private void notifyStateChanged(int state) {
			Message stateMessage = this.channelManager.mTransportHandler
					.obtainMessage(3);
			stateMessage.arg1 = state;
			stateMessage.sendToTarget();
		}
	
		/**
		 * Closes every channel before emptying the map, and clears only after iteration ends so
		 * the iterator is never invalidated; the disconnected state is reported even when the map
		 * was already empty.
		 */
		final void clearChannel() {
			Iterator iterator = this.channelManager.mChannelMap.values()
					.iterator();
			while (true) {
				if (!iterator.hasNext()) {
					this.channelManager.mChannelMap.clear();
					notifyStateChanged(DefaultSyncManager.STATE_DISCONNECTED);
					return;
				}
				((BluetoothChannel) iterator.next()).close();
			}
		}

		/**
		 * Starts the main server only when no channel exists, storing it under mCustomUUID so send
		 * can reach it. With a non-empty map only a warning is logged and nothing is started or
		 * closed. An IOException from the server constructor clears everything and reports
		 * disconnected.
		 */
		private void listenUp() {
			if (this.channelManager.mChannelMap.isEmpty())
				try {
					BluetoothServer server = new BluetoothServer(
							this.channelManager.mHandler,"BluetoothCustomChannel",
							this.channelManager.mCustomUUID);
					SingleBTChannelManagerServer.logi("CUSTOM server listen SUCCESS in SETUP_MSG");
					this.channelManager.mExecutor.execute(server);
					this.channelManager.mChannelMap.put(
							this.channelManager.mCustomUUID, server);
				} catch (IOException e) {
					SingleBTChannelManagerServer.loge("Server listen error in SETUP_MSG:"
							+ e.getMessage());
					LogTag.printExp("<SCMS>", e);
					clearChannel();
				}
			else
				SingleBTChannelManagerServer.logw("channelMap not empty in SETUP_MSG, clear it.");
		}

		public void handleMessage(Message message) {
			SingleBTChannelManagerServer.logv("handleMessage:" + convertMessage(message.what));
			Enviroment environment = Enviroment.getDefault();
			switch (message.what) {
			case SETUP_MSG:
				listenUp();
				break;
				case CLIENT_CLOSE_MSG:
				// Closing any channel is logged, but only the custom main channel triggers
				// clearChannel; entries for other channels stay in the map.
				BluetoothChannel channel = (BluetoothChannel) message.obj;
				UUID uuid = channel.getUUID();
				SingleBTChannelManagerServer.logv("CLIENT_CLOSE_MSG on server:" + uuid);
				if (!environment.isMainChannel(channel.getUUID(), false)) {
					SingleBTChannelManagerServer.logv("not main channel ingore it");
				}
				if (!environment.getUUID(1, false).equals(uuid))
					break;
				clearChannel();
				break;
				case RETRIVE_MSG:
				// Passes the received obj through unchanged to the transport handler.
				Message retriveMessage = this.channelManager.mTransportHandler.obtainMessage(5);
				retriveMessage.obj = message.obj;
				retriveMessage.sendToTarget();
				break;
				case CLEAR_MSG:
				clearChannel();
				break;
				case CREATE_CHANNEL_MSG:
					ChannelCreateData data = (ChannelCreateData) message.obj;
					// The peer address is the sync manager's locked address; if it is not a valid
					// Bluetooth address, no channel is made and callback is not called.
					String address = DefaultSyncManager.getDefault().getLockedAddress();
					if(BluetoothAdapter.checkBluetoothAddress(address)){
						BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
						// Discovery is cancelled before connecting because an ongoing scan slows
						// Bluetooth connections.
						ba.cancelDiscovery();
						BluetoothDevice device = ba.getRemoteDevice(address);
						try {
							ClientBTPrivateChannel tempChannel = new ClientBTPrivateChannel(device, data.uuid, channelManager.mHandler, data.callback);
							// The client channel is registered under the requested uuid, then
							// callback gets (true, true).
							channelManager.mChannelMap.put(data.uuid, tempChannel);
							data.callback.onCreateComplete(true,true);
						} catch (IOException e) {
							data.callback.onCreateComplete(false,true);
							e.printStackTrace();
							ba.cancelDiscovery();
						}
					}else{
						SingleBTChannelManagerServer.logw("create channel error in ClientBTChannelManager because of invalid address");
					}
				break;
				case DESTORY_CHANNEL_MSG:
					UUID u = (UUID) message.obj;
					BluetoothChannel bluetoothChanne = (BluetoothChannel) channelManager.mChannelMap.get(u);
					if(bluetoothChanne != null){
						bluetoothChanne.close();
						channelManager.mChannelMap.remove(u);
					}
					break;
				case NEW_CLIENT_MSG:
					BluetoothServer server = (BluetoothServer) message.obj;
					// Only main channels matter; of those, only the custom UUID reports connected
					// and any other is just logged.
					if(!environment.isMainChannel(server.getUUID(), false)){
						SingleBTChannelManagerServer.log("not main channel, ingore it");
						break;
					}
					UUID suuid = server.getUUID();
					UUID customUUID = environment.getUUID(1, false);
					if(customUUID.equals(suuid)){
						notifyStateChanged(DefaultSyncManager.STATE_CONNECTED);
					}else{
						SingleBTChannelManagerServer.logw("unknow main channel:"+suuid+" with "+convertMessage(NEW_CLIENT_MSG));
					}
					break;
				}
		}

		/**
		 * When run, closes every channel and reports disconnected through the owning handler.
		 */
		static class ClearChannelRunnable implements Runnable {
			final MyHandler handler;
			ClearChannelRunnable(MyHandler handler)
			{
				super();
				this.handler = handler;
			}

			@Override
			public void run() {
				SingleBTChannelManagerServer.logw("another channel can not be ready in 3s, run clear msg.");
				this.handler.clearChannel();
			}
		}
	}
}
