package cn.solvodor.indroidsync.transport;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import cn.solvodor.indroidsync.DefaultSyncManager.OnChannelCallBack;
import cn.solvodor.indroidsync.Enviroment;
import cn.solvodor.indroidsync.data.ProjoList;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * Server-side channel manager. Setup, clear, create and destroy requests are queued to one handler
 * thread and run there in order.
 */
public class SingleBTChannelManagerServer implements BluetoothChannelManager{
	private static final String TAG = "<SCMS>";
	
	static final String SETUP = "setup";
	final Handler mTransportHandler;
	final UUID mCustomUUID;
	
	Executor mExecutor;
	Map mChannelMap;
	SingleBTChannelManagerServer$MyHandler mHandler;
	
	SingleBTChannelManagerServer(Handler transportHandler,Executor executor,Context context){
		mTransportHandler = transportHandler;
		// Key of the channel that send() uses and that SETUP_MSG listens on.
		mCustomUUID = Enviroment.getDefault().getUUID(1, false);
		mExecutor = executor;
		mChannelMap = new HashMap();
		// A dedicated looper keeps the queued channel work off the caller's thread.
		HandlerThread handlerThread = new HandlerThread("SCMS");
		handlerThread.start();
		mHandler = new SingleBTChannelManagerServer$MyHandler(this,handlerThread.getLooper());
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
		// Returns at once. The callback reports the result later from the handler thread.
		Message msg = mHandler.obtainMessage(SingleBTChannelManagerServer$MyHandler.CREATE_CHANNEL_MSG);
		msg.obj = new ChannelCreateData(uuid, callback);
		msg.sendToTarget();
	}

	@Override
	public void destoryChannle(UUID uuid) {
		Message msg = mHandler.obtainMessage(SingleBTChannelManagerServer$MyHandler.DESTORY_CHANNEL_MSG);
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
			// Only one channel per UUID: an existing one is closed before being replaced.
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
		// Only the exact key "setup" starts listening. Any other key, including null, closes and
		// drops every channel.
		if(SETUP.equals(key)){
			Message msg = mHandler.obtainMessage(SingleBTChannelManagerServer$MyHandler.SETUP_MSG);
			msg.obj = key;
			msg.sendToTarget();
		}else{
			mHandler.obtainMessage(SingleBTChannelManagerServer$MyHandler.CLEAR_MSG).sendToTarget();
		}
	}
	@Override
	public void send(ProjoList projos, boolean flow) {
		BluetoothChannel channel = (BluetoothChannel) mChannelMap.get(mCustomUUID);
		if(channel != null){
			channel.send(projos);
		}else{
			logw("channel not ready");
			// With no custom channel, the sender's callback message is still delivered, with arg1
			// set to -1, so the caller gets an answer.
			Message callbackMsg = projos.getCallbackMsg();
			if(callbackMsg != null){
				callbackMsg.arg1 = -1;
				callbackMsg.sendToTarget();
			}
		}
	}
}
