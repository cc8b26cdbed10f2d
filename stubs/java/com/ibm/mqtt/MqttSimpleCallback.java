/*
 * Stand-in for the IBM MQTT client API (wmqtt): only the members the app calls, handing on to the
 * Eclipse Paho client (org.eclipse.paho.client.mqttv3).
 */
package com.ibm.mqtt;

public interface MqttSimpleCallback {
	void connectionLost() throws Exception;

	void publishArrived(String topicName, byte[] payload, int qos, boolean retained) throws Exception;
}
