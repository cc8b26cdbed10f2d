package com.valroto.exercise.login;

import com.valroto.exercise.MessageBoxThread;

import java.util.TimerTask;

/** SportService's repeating task: fetches the message box and reports it to the screens. */
class SyncTask extends TimerTask {
	final SportService service;

	SyncTask(SportService service) {
		this.service = service;
	}

	@Override
	public void run() {
		new MessageBoxThread(service).start();
	}
}
