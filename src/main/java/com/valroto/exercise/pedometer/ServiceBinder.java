/*
 * A Binder that carries the StepService instance so that in-process clients can reach it.
 */
package com.valroto.exercise.pedometer;

import android.os.Binder;

public class ServiceBinder extends Binder {
	final StepService service;

	public ServiceBinder(StepService service) {
		this.service = service;
	}
}
