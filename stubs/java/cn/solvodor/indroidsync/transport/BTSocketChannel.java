/*
 * Device stand-in: the watch link of the sync library over Android's RFCOMM sockets (Robolectric's
 * Bluetooth shadows in tests). Each batch is a ProjoList frame.
 */
package cn.solvodor.indroidsync.transport;

import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.solvodor.indroidsync.data.ProjoList;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * A connected socket: serve() posts what 3 with each batch read, and what 2 once the socket broke
 * (not after close()).
 */
abstract class BTSocketChannel implements BluetoothChannel, Runnable {
	final Handler mHandler;
	final UUID mUUID;
	volatile BluetoothSocket mSocket;
	private OutputStream mOut;
	volatile boolean mClosed;

	BTSocketChannel(Handler handler, UUID uuid) {
		mHandler = handler;
		mUUID = uuid;
	}

	@Override
	public UUID getUUID() {
		return mUUID;
	}

	final void serve(BluetoothSocket socket) {
		try {
			mSocket = socket;
			synchronized (this) {
				mOut = socket.getOutputStream();
			}
			while (!mClosed)
				mHandler.obtainMessage(3, ProjoList.read(socket.getInputStream())).sendToTarget();
		} catch (IOException e) {
			Log.w("Sync", "channel " + mUUID + " ended: " + e);
		}
		if (!mClosed) {
			close();
			mHandler.obtainMessage(2, this).sendToTarget();
		}
	}

	@Override
	public synchronized void send(ProjoList projos) {
		int result = -1;
		if (mOut != null) {
			try {
				projos.write(mOut);
				result = 0;
			} catch (IOException e) {
				Log.w("Sync", "send on " + mUUID + " failed: " + e);
			}
		}
		Message callbackMsg = projos.getCallbackMsg();
		if (callbackMsg != null) {
			callbackMsg.arg1 = result;
			callbackMsg.sendToTarget();
		}
	}

	@Override
	public void close() {
		mClosed = true;
		try {
			if (mSocket != null)
				mSocket.close();
		} catch (IOException e) {
			Log.w("Sync", "close " + mUUID + ": " + e);
		}
	}
}
