package cn.solvodor.indroidsync.transport;

/**
 * Closes and drops every channel, then reports state 3 to the transport handler.
 */
class SingleBTChannelManagerServer$MyHandler$1 implements Runnable {
	final SingleBTChannelManagerServer$MyHandler handler;
	SingleBTChannelManagerServer$MyHandler$1(SingleBTChannelManagerServer$MyHandler handler)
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
