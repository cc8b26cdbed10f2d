package cn.solvodor.indroidsync.transport;

import cn.solvodor.indroidsync.DefaultSyncManager.OnChannelCallBack;
import cn.solvodor.indroidsync.data.ProjoList;

import java.util.UUID;

/**
 * Keeps the Bluetooth channels to the watch: the main one that "setup" listens on, and private
 * ones by UUID.
 */
public interface BluetoothChannelManager {
	void createChannel(UUID uuid, OnChannelCallBack callback);

	void destoryChannle(UUID uuid);

	BluetoothChannel getChannel(UUID uuid);

	boolean listenChannel(UUID uuid, OnChannelCallBack callback);

	void prepare(String key);

	void send(ProjoList projos, boolean flow);
}
