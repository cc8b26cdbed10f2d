package cn.solvodor.indroidsync.transport;

import cn.solvodor.indroidsync.data.ProjoList;

import java.util.UUID;

/**
 * One channel to the watch. It reports to its manager's handler: 7 when the watch connected, 3
 * with each batch received, 2 when it closed.
 */
public interface BluetoothChannel {
	UUID getUUID();

	void send(ProjoList projos);

	void close();
}
