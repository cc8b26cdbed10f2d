/*
 * Marker interface with no methods; WatchService only stores one through setStateListener.
 */
package com.valroto.exercise.api;

public abstract interface StateListener {
}
