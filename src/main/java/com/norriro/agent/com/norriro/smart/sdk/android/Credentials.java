/*
 * Marker interface with no methods; AccessTokenV1Credentials implements it and YDSmartService
 * accepts it.
 */
package com.norriro.agent.com.norriro.smart.sdk.android;

public interface Credentials {
}
