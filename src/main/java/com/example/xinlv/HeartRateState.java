/*
 * Enumerates the two heart-rate states, GREEN and RED.
 */
package com.example.xinlv;

public enum HeartRateState {
	GREEN, RED
}
