/*
 * Sets up the system message screen through the base activity's hooks. initData picks the layout
 * and creates the handler, and parseIntent sets the title. initView shows a loading dialog, wires
 * the pull-to-refresh list and the long-press listener, then starts MessageLoaderThread at
 * pageIndex. The copy action runs through selectedContent and the context menu, which puts that
 * text on the clipboard.
 */
package com.valroto.exercise;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * System messages, a page at a time: pulling down reloads from page 0, pulling up adds the next
 * page. Loading clears the unread system message count; a message's picture opens its review
 * page, and a long press offers to copy its text.
 */
public class SysMessageMyActivity extends AbstractBaseActivity {
	/**
	 * Of these two counters, only pageIndex is read here, as the page the first load asks for.
	 */
	int page = 0;
	int pageIndex = 0;
	boolean isRefresh = true;
	HashSet messageSet = new HashSet();
	ArrayList messages = new ArrayList();
	MessageHandler3 handler;
	MessageAdapter adapter;
	ListView listView;
	PullToRefreshListView refreshView;
	Dialog progressDialog;
	/**
	 * Only the copy menu item reads this. While it is null, choosing copy does nothing.
	 */
	String selectedContent;

	@Override
	public final void initData() {
		setContentLayout(R.layout.sys_message_my);
		sportsApp = (SportsApp) getApplication();
		handler = new MessageHandler3(this);
	}

	@Override
	public final void parseIntent(Intent intent) {
		title = getString(R.string.sys_message_title);
	}

	@Override
	public final void initView() {
		progressDialog = new Dialog(this, R.style.TransparentBgDialog);
		View dialogView = getLayoutInflater().inflate(R.layout.loading_view, null);
		((TextView) dialogView.findViewById(R.id.loading_text)).setText(R.string.loading);
		progressDialog.setContentView(dialogView);
		// The dialog stays up until something else dismisses it, because a tap outside it does not
		// close it.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();

		refreshView = (PullToRefreshListView) findViewById(R.id.sys_msg_list);
		refreshView.setOnRefreshListener(new ReloadListener(this));
		listView = refreshView.getRefreshableView();
		listView.setOnItemLongClickListener(new ItemLongClickListener2(this));
		// The first load starts only after both listeners are set, so the list can react to its
		// result.
		new MessageLoaderThread(this, pageIndex).start();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Item id 0 is the copy entry. Other items, or a null selection, only reach the default
		// handling below.
		if (item.getItemId() == 0 && selectedContent != null) {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			// The clip has no label, only the text.
			clipboard.setPrimaryClip(ClipData.newPlainText(null, selectedContent));
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public final void onPageResume() {
	}

	@Override
	public final void onPagePause() {
	}

	@Override
	public final void releaseResources() {
	}
}
