package com.valroto.exercise.view;

/** Told whether the network (and so the online view) is available. */
public interface NetworkStateCallback {
	void onNetworkStateChanged(boolean isNetworkOk);
}
