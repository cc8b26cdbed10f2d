/*
 * Adapter that forwards each integer it receives through the IntCallback interface to the
 * activity's updateProgress.
 */
package com.valroto.exercise.newversion.act;

import com.valroto.exercise.util.IntCallback;

class ProgressCallbackImpl implements IntCallback{
	final UserActivityMainActivity owner;

	ProgressCallbackImpl(UserActivityMainActivity _o) {
		owner = _o;
	}

	@Override
	public void onPageChanged(int total) {
		owner.updateProgress(total);
	}
}
