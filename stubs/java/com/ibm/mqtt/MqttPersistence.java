/*
 * Stand-in for the IBM MQTT client API (wmqtt): only the members the app calls, handing on to the
 * Eclipse Paho client (org.eclipse.paho.client.mqttv3).
 */
package com.ibm.mqtt;

/** Where a client keeps its in-flight messages; null keeps them in memory. */
public interface MqttPersistence {
}
