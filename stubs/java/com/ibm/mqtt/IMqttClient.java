/*
 * Stand-in for the IBM MQTT client API (wmqtt): only the members the app calls, handing on to the
 * Eclipse Paho client (org.eclipse.paho.client.mqttv3).
 */
package com.ibm.mqtt;

public interface IMqttClient {
	void connect(String clientId, boolean cleanStart, short keepAlive) throws MqttException;

	void registerSimpleHandler(MqttSimpleCallback callback);

	void subscribe(String[] topics, int[] qos) throws MqttException;

	void ping() throws MqttException;

	void disconnect();
}
