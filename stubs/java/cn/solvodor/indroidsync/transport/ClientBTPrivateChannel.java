/*
 * Device stand-in: a private RFCOMM channel the phone opens to the watch, over Android's Bluetooth
 * classes (Robolectric's shadows in tests).
 */
package cn.solvodor.indroidsync.transport;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;

import cn.solvodor.indroidsync.DefaultSyncManager.OnChannelCallBack;

import java.io.IOException;
import java.util.UUID;

/**
 * Connects at once (an IOException means no channel) and reads on its own thread.
 */
class ClientBTPrivateChannel extends BTSocketChannel {
	ClientBTPrivateChannel(BluetoothDevice device, UUID uuid, Handler handler, OnChannelCallBack callback)
			throws IOException {
		super(handler, uuid);
		BluetoothSocket socket = device.createRfcommSocketToServiceRecord(uuid);
		socket.connect();
		mSocket = socket;
		new Thread(this, "BTPrivate").start();
	}

	@Override
	public void run() {
		serve(mSocket);
	}
}
