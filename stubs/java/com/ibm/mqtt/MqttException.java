/*
 * Stand-in for the IBM MQTT client API (wmqtt): only the members the app calls, handing on to the
 * Eclipse Paho client (org.eclipse.paho.client.mqttv3).
 */
package com.ibm.mqtt;

public class MqttException extends Exception {
	public MqttException(String message) {
		super(message);
	}

	public MqttException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
