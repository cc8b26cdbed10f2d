/*
 * Remembers one row's position and, on tap, asks the adapter to show the delete confirmation for
 * that row.
 */
package com.example.xinlv;

import android.view.View;

//删除监听
 class DeleteItemClickListener implements View.OnClickListener {
		final RecordAdapter adapter;

		private final int position;

		DeleteItemClickListener(RecordAdapter recordAdapter, int position) {
			this.adapter = recordAdapter;
			this.position = position;
		}

		public void onClick(View v) {
			adapter.confirmDelete(position);
		}

}
