/*
 * Stand-in for the IBM MQTT client API (wmqtt): only the members the app calls, handing on to the
 * Eclipse Paho client (org.eclipse.paho.client.mqttv3).
 */
package com.ibm.mqtt;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * A client for one broker, given as "tcp://host@port". The client id comes with connect, so the
 * Paho client is made there.
 */
public class MqttClient implements IMqttClient {
	private final String mServerUri;
	private MqttSimpleCallback mCallback;
	private MqttAsyncClient mClient;

	private MqttClient(String serverUri) {
		mServerUri = serverUri;
	}

	/**
	 * The persistence argument is ignored: in-flight messages are kept in memory whatever is
	 * passed, unlike wmqtt, which keeps them in a persistence that is given.
	 */
	public static IMqttClient createMqttClient(String connection, MqttPersistence persistence) throws MqttException {
		int at = connection.lastIndexOf('@');
		if (!connection.startsWith("tcp://") || at < 0)
			throw new MqttException("bad connection string: " + connection);
		return new MqttClient(connection.substring(0, at) + ":" + connection.substring(at + 1));
	}

	@Override
	public void connect(String clientId, boolean cleanStart, short keepAlive) throws MqttException {
		MqttConnectOptions options = new MqttConnectOptions();
		options.setCleanSession(cleanStart);
		options.setKeepAliveInterval(keepAlive);
		options.setConnectionTimeout(10);
		try {
			mClient = new MqttAsyncClient(mServerUri, clientId, new MemoryPersistence());
			mClient.setCallback(new MqttCallback() {
				public void connectionLost(Throwable cause) {
					try {
						if (mCallback != null)
							mCallback.connectionLost();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				public void messageArrived(String topic, MqttMessage message) throws Exception {
					if (mCallback != null)
						mCallback.publishArrived(topic, message.getPayload(), message.getQos(), message.isRetained());
				}

				public void deliveryComplete(IMqttDeliveryToken token) {
				}
			});
			mClient.connect(options).waitForCompletion();
		} catch (org.eclipse.paho.client.mqttv3.MqttException e) {
			throw new MqttException(e);
		}
	}

	@Override
	public void registerSimpleHandler(MqttSimpleCallback callback) {
		mCallback = callback;
	}

	@Override
	public void subscribe(String[] topics, int[] qos) throws MqttException {
		try {
			mClient.subscribe(topics, qos).waitForCompletion();
		} catch (org.eclipse.paho.client.mqttv3.MqttException e) {
			throw new MqttException(e);
		}
	}

	@Override
	public void ping() throws MqttException {
		if (mClient == null || !mClient.isConnected())
			throw new MqttException("not connected");
		try {
			mClient.checkPing(null, null);
		} catch (org.eclipse.paho.client.mqttv3.MqttException e) {
			throw new MqttException(e);
		}
	}

	@Override
	public void disconnect() {
		try {
			if (mClient.isConnected())
				mClient.disconnect().waitForCompletion();
			mClient.close();
		} catch (org.eclipse.paho.client.mqttv3.MqttException e) {
			e.printStackTrace();
		}
	}
}
