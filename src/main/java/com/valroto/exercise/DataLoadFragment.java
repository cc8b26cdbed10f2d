/*
 * Fragment that fetches text content for one user the first time it becomes visible and shows it
 * in contentText. setUserVisibleHint starts loadData once, guarded by pendingLoad. loadData checks
 * connectivity, shows a reusable waiting dialog and starts a LoadDataTask, which writes the result
 * into contentText and dismisses the dialog. Without a connection it dismisses the dialog and
 * shows a long toast instead.
 */
package com.valroto.exercise;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.solvodor.indroidsync.SportsApp;

@SuppressLint("ValidFragment")
public class DataLoadFragment extends Fragment {

	@SuppressLint("ValidFragment")
	TextView contentText;
	int userId;

	/**
	 * Set to false after the first visible load, so later visibility changes do not fetch again.
	 */
	private Boolean pendingLoad = true;

	public Dialog loadingDialog = null;

	/**
	 * LoadDataTask reads userId from this field when it requests the content.
	 */
	public DataLoadFragment(int userId) {
		this.userId = userId;
	}

	private void loadData() {
		if (Paths.isNetworkConnected(getActivity())) {
			showDialog();
			LoadDataTask task = new LoadDataTask(this);
			task.execute(new Void[0]);
		} else {
			dismissDialog();
			Toast.makeText(getActivity(), getResources().getString(R.string.not_connect_network), Toast.LENGTH_LONG).show();
		}
	}

	public void showDialog() {
		// The dialog is built on the first call and reused after that, so later calls only show it
		// again.
		if (loadingDialog == null) {
			loadingDialog = new Dialog(getActivity(), R.style.customDialog);
			LayoutInflater inflater = getActivity().getLayoutInflater();
			View view = inflater.inflate(R.layout.waiting_dialog, null);
			TextView contentText = (TextView) view.findViewById(R.id.content);
			contentText.setText(R.string.loading_hint);
			view.setMinimumWidth((int) (SportsApp.ScreenWidth * 0.8));
			loadingDialog.setContentView(view);
		}
		// setUserVisibleHint calls showDialog and then loadData calls it again, so the isShowing
		// check turns the second call into a no-op.
		if (loadingDialog != null && !loadingDialog.isShowing() && !getActivity().isFinishing()) {
			loadingDialog.show();
		}
	}

	public void dismissDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_data_load, null);
		contentText = (TextView) contentView.findViewById(2131428033);
		return contentView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			if (pendingLoad) {
				showDialog();
				loadData();
				pendingLoad = false;
			}
		}
	}
}
