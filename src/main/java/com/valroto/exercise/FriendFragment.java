/*
 * Fragment that shows a friend grid with pull-to-refresh. onCreate gets the SportsApp and an image
 * worker. onActivityCreated finds the views in the hosting activity and builds the loading dialog.
 * It then either shows the dialog and starts a FriendListTask, or shows an error toast when the
 * app reports no network. Fields are package-visible so helper classes such as
 * FriendRefreshListener can read app and refreshView directly.
 */
package com.valroto.exercise;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import cn.solvodor.indroidsync.SportsApp;

import app.image.ResourceImageWorker;
import com.valroto.exercise.view.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

public class FriendFragment extends Fragment {
	TextView titleView;
	FriendAdapter loader;
	PullToRefreshGridView refreshView;
	GridView gridView;
	ResourceImageWorker imageWorker;
	SportsApp app;
	Dialog loadingDialog;
	ToastHandler adapter = null;
	int page = 0;
	List items = new ArrayList();
	private boolean firstLoad = true;

	/**
	 * Builds the loading dialog only once and stores it in loadingDialog; it does not show it. The
	 * dialog can be cancelled but not by touching outside. It is at least 80% of the screen width,
	 * e.g. 864 px on a 1080 px screen.
	 */
	private void showLoadingDialog() {
		if (loadingDialog == null) {
			loadingDialog = new Dialog(getActivity(),
					R.style.DeleteDialogTheme);
			View v = getActivity().getLayoutInflater().inflate(
					R.layout.loading_dialog, null);
			TextView textView = ((TextView) v
					.findViewById(R.id.title_textview));
			textView.setText(R.string.loading);
			v.setMinimumWidth((int) (SportsApp.ScreenWidth * 0.8));
			loadingDialog.setContentView(v);
			loadingDialog.setCancelable(true);
			loadingDialog.setCanceledOnTouchOutside(false);
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.e("FriendFragment", "------------ onActivityCreated---------");
		// The title view is looked up by a raw resource id in the activity's layout, not in this
		// fragment's view.
		titleView = (TextView) getActivity().findViewById(2131428476);
		refreshView = (PullToRefreshGridView) getActivity().findViewById(
				R.id.friend_gridview);
		// gridView is the inner GridView wrapped by the pull-to-refresh view.
		gridView = refreshView.getRefreshableView();

		adapter = new ToastHandler(getActivity());
		showLoadingDialog();
		// app is set in onCreate, which runs before onActivityCreated, so it is available here.
		if (app.mIsNetWork) {
			if (loadingDialog != null) {
				loadingDialog.show();
			}

			// The loading dialog is shown and the first load started only when the app reports a
			// network.
			new FriendListTask(FriendFragment.this, 0).execute("0");
		} else {

			Toast.makeText(getActivity(),
					getResources().getString(R.string.load_list_error_tip),
					Toast.LENGTH_LONG).show();
		}
		// The refresh listener is attached whether or not the first load started, so a later pull
		// can try again.
		refreshView.setOnRefreshListener(new FriendRefreshListener(this));

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (SportsApp) getActivity().getApplication();
		imageWorker = app.getImageWorker(getActivity(), 77 * 2, 77 * 2);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null root, so layout parameters from container are not applied to the
		// returned view.
		return inflater.inflate(R.layout.friend_gridview, null);
	}

	/**
	 * These lifecycle overrides only call the superclass and add no behaviour.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
