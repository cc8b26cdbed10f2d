/*
 * Device stand-in: a private RFCOMM channel the watch connects to, over Android's Bluetooth
 * classes (Robolectric's shadows in tests).
 */
package cn.solvodor.indroidsync.transport;

import android.os.Handler;

import cn.solvodor.indroidsync.DefaultSyncManager.OnChannelCallBack;

import java.io.IOException;
import java.util.UUID;

class ServerBTPrivateChannel extends BluetoothServer {
	ServerBTPrivateChannel(Handler handler, String name, UUID uuid, OnChannelCallBack callback)
			throws IOException {
		super(handler, name, uuid);
	}
}
