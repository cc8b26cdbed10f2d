/*
 * Does the whole connect sequence in its constructor, so an instance exists only once it is
 * connected, subscribed and has keep-alives started; any MqttException goes to the caller instead.
 * The client library then calls back on a lost connection, which clears PushService.connection,
 * and on each published payload.
 */
package com.valroto.exercise.api;

import com.ibm.mqtt.IMqttClient;
import com.ibm.mqtt.MqttClient;
import com.ibm.mqtt.MqttException;
import com.ibm.mqtt.MqttSimpleCallback;

/**
 * One MQTT session of PushService with the broker: connects as "zuimei/<deviceID>", subscribes to
 * the topic of the same name and schedules the keep-alives. Each message becomes a notification; a
 * lost connection schedules a reconnect.
 */
class MqttConnection implements MqttSimpleCallback {
	final PushService service;
	final IMqttClient mqttClient;

	MqttConnection(PushService service, String brokerHost, String deviceID) throws MqttException {
		this.service = service;
		mqttClient = MqttClient.createMqttClient("tcp://" + brokerHost + "@" + PushService.brokerPort,
				PushService.persistence);
		String clientID = PushService.appName + "/" + deviceID;
		// Connecting must come before registering the handler and subscribing, since both need a
		// live session.
		mqttClient.connect(clientID, PushService.cleanStart, PushService.keepAliveInterval);
		mqttClient.registerSimpleHandler(this);
		mqttClient.subscribe(new String[] { clientID }, new int[] { 0 });
		PushService.log("Connection established to " + brokerHost + " on topic " + clientID, null);
		// Kept so that a lost connection bases its reconnect back-off on this time.
		service.lastConnectTime = System.currentTimeMillis();
		PushService.startKeepAlives(service);
	}

	void disconnect() {
		service.cancelKeepAlive();
		mqttClient.disconnect();
	}

	void ping() throws MqttException {
		mqttClient.ping();
		PushService.log("Sent keep-alive", null);
	}

	@Override
	public void connectionLost() throws Exception {
		PushService.log("Loss of connection, connection downed", null);
		service.cancelKeepAlive();
		service.connection = null;
		// With no network, no reconnect is scheduled here; ConnectivityReceiver reconnects once a
		// network returns.
		if (service.isNetworkAvailable())
			service.scheduleReconnect(service.lastConnectTime);
	}

	@Override
	public void publishArrived(String topicName, byte[] payload, int qos, boolean retained) {
		// The payload bytes are read as UTF-8 text.
		String text = new String(payload, java.nio.charset.StandardCharsets.UTF_8);
		PushService.log("Got message: " + text, null);
		PushService.showNotification(service, text);
	}
}
