/*
 * Releases an ExpandableLayoutItem's isAnimationRunning lock when it is run, typically after a
 * posted delay.
 */
package com.valroto.exercise.widght.expandablelayout;

class ItemLockResetRunnable implements Runnable {

	final ExpandableLayoutItem item;
	
	ItemLockResetRunnable(ExpandableLayoutItem item) {
		this.item = item;
	}

	@Override
	public void run() {
		item.isAnimationRunning = false;
	}
}
