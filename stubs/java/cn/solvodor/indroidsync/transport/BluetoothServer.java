/*
 * Device stand-in: listens for the watch on an RFCOMM service over Android's Bluetooth classes
 * (Robolectric's shadows in tests).
 */
package cn.solvodor.indroidsync.transport;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;

import cn.solvodor.indroidsync.DefaultSyncManager;

import java.io.IOException;
import java.util.UUID;

/**
 * Accepts one watch, locks the sync manager to its address, posts what 7 and serves the socket.
 */
class BluetoothServer extends BTSocketChannel {
	final BluetoothServerSocket mServerSocket;

	BluetoothServer(Handler handler, String name, UUID uuid) throws IOException {
		super(handler, uuid);
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter == null)
			throw new IOException("no Bluetooth adapter");
		mServerSocket = adapter.listenUsingRfcommWithServiceRecord(name, uuid);
	}

	@Override
	public void run() {
		BluetoothSocket socket;
		try {
			socket = mServerSocket.accept();
			mServerSocket.close();
		} catch (IOException e) {
			if (!mClosed)
				mHandler.obtainMessage(2, this).sendToTarget();
			return;
		}
		DefaultSyncManager.getDefault().setLockedAddress(socket.getRemoteDevice().getAddress());
		mHandler.obtainMessage(7, this).sendToTarget();
		serve(socket);
	}

	@Override
	public void close() {
		super.close();
		try {
			mServerSocket.close();
		} catch (IOException e) {
		}
	}
}
