/*
 * Runs the parent's manager with the parent's stored value on its own thread.
 */
package com.valroto.exercise.login;

class RequestThread extends Thread {
	
	final LoginController owner;

	RequestThread(LoginController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			owner.parent.manager.execute(owner.parent.value);
		} catch (Exception e) {
			
		}
	}
}
