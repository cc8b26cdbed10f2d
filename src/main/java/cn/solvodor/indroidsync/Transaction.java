package cn.solvodor.indroidsync;

import java.util.ArrayList;

import android.content.Context;

/**
 * Handles one batch of records that the watch sent under a transaction's config name.
 * DefaultSyncManager creates one for each batch and calls onStart with the batch's records.
 */
public class Transaction {
	protected Context mContext;

	public void onStart(ArrayList datas) {
	}
}
