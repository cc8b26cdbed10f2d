/*
 * Dismisses the activity's operateDialog on click, without setting the field to null.
 */
package com.valroto.exercise.newversion.act;

import android.view.View;

class PointsSayDismissClickListener  implements View.OnClickListener{
	final FindPointsSayActivity activity;

	PointsSayDismissClickListener(FindPointsSayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.operateDialog.dismiss();

	}
}
