/*
 * Binder returned by WatchService.onBind, so a local client that binds can call getService to
 * reach that same service instance.
 */
package com.valroto.exercise.api;

import android.os.Binder;

public class ServiceBinder extends Binder {
	final WatchService service;

	public ServiceBinder(WatchService service) {
		this.service = service;
	}

	public WatchService getService() {
		return this.service;
	}
}
