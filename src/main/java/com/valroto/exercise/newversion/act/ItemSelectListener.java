/*
 * Item click handler for FindFriendsFragment that marks the clicked row selected, hides the empty
 * view the first time, and refreshes the list.
 */
package com.valroto.exercise.newversion.act;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectListener implements AdapterView.OnItemClickListener {
	final FindFriendsFragment owner;

	ItemSelectListener(FindFriendsFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		view.setSelected(true);
		// selectionDone makes this block run once. The animation plays only if selectState was 1,
		// and it then resets to 0 so it does not play again.
		if (!owner.selectionDone) {
			owner.emptyView.setVisibility(View.GONE);
			owner.selectionDone = true;
			if (owner.selectState == 1) {
				owner.animator.playAnimation(owner.emptyView);
				owner.selectState = 0;
			}
		}
		// The refresh runs on every click, including the first.
		owner.refreshList();
	}
}
