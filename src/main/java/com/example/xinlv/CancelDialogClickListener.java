/*
 * Closes the delete-all dialog when its cancel button is tapped; the records are left unchanged.
 */
package com.example.xinlv;

import android.view.View;

//取消删除
class CancelDialogClickListener implements View.OnClickListener {
		final DeleteAllClickListener owner;

	CancelDialogClickListener(DeleteAllClickListener deleteAllClickListener) {
		this.owner = deleteAllClickListener;
	}

	public void onClick(View v) {
					owner.countActivity.deleteDialog.dismiss();
				
			
		}

	
	};
