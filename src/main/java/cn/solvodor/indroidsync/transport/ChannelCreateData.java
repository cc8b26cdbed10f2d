package cn.solvodor.indroidsync.transport;

import cn.solvodor.indroidsync.DefaultSyncManager.OnChannelCallBack;

import java.util.UUID;

/**
 * A request to create a private channel: its UUID and whom to tell.
 */
class ChannelCreateData {
	final UUID uuid;
	final OnChannelCallBack callback;

	ChannelCreateData(UUID uuid, OnChannelCallBack callback) {
		this.uuid = uuid;
		this.callback = callback;
	}
}
