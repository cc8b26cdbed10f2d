/*
 * Redraws a row's like counter once the like animation ends. It hides the floating view, then sets
 * the liked or unliked drawable and the text "赞 (n)" from the item's current count.
 */
package com.valroto.exercise;

import android.view.View;

class LikeUpdateRunnable implements Runnable {
	final LikeTask2 task;

	LikeUpdateRunnable(LikeTask2 task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.parent.view.setVisibility(View.GONE);
		// A count of 0 or less, even a negative one, shows the unliked icon and "赞 (0)", whatever
		// the liked flag says.
		if (task.parent.owner.items.get(task.parent.position).getLikeCount() > 0) {
			if (task.parent.owner.items.get(task.parent.position).isLiked()) {
				task.parent.countView.setCompoundDrawables(task.parent.owner.likedDrawable, null, null, null);
			} else {
				task.parent.countView.setCompoundDrawables(task.parent.owner.unlikedDrawable, null, null, null);
			}
			task.parent.countView.setText("赞 (" + task.parent.owner.items.get(task.parent.position).getLikeCount() + ")");
		} else {
			task.parent.countView.setCompoundDrawables(task.parent.owner.unlikedDrawable, null, null, null);
			task.parent.countView.setText("赞 (0)");
		}
	}
}
