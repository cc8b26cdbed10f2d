/*
 * Runnable that flips the owner's text view between a two-line limit and no limit, showing the
 * toggle view with the matching label and switching the owner's state flag so the next run does
 * the opposite.
 */
package com.valroto.exercise.newversion.view;

import android.view.View;

class CollapsibleTextToggle implements Runnable {
	final CollapsibleTextView owner;

	CollapsibleTextToggle(CollapsibleTextView collapsibleTextView) {
		owner = collapsibleTextView;
	}

	@Override
	public void run() {
		// The flag only takes part as 1 or 2. Any other value makes run change nothing.
		if (owner.collapsedLines == 2) {
			owner.contentView.setMaxLines(2);
			owner.toggleView.setVisibility(View.VISIBLE);
			owner.toggleView.setText(owner.collapseText);
			owner.collapsedLines = 1;
		} else if (owner.collapsedLines == 1) {
			owner.contentView.setMaxLines(Integer.MAX_VALUE);
			owner.toggleView.setVisibility(View.VISIBLE);
			owner.toggleView.setText(owner.expandText);
			owner.collapsedLines = 2;
		}

	}
}
