/*
 * Binder handed to clients of FirstStepService, giving in-process callers the service instance
 * itself.
 */
package com.valroto.exercise.newversion;

import android.os.Binder;

public class LocalBinder extends Binder {
	final FirstStepService service;

	public LocalBinder(FirstStepService service) {
		this.service = service;
	}

	public FirstStepService getService() {
		return this.service;
	}
}
