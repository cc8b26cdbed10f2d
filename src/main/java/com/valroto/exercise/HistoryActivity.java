/*
 * Shows a user's sport task records on two swipeable pages, each holding a pull-to-refresh list.
 * onCreate reads the session, the user id and the intent's "ID" extra, builds a help dialog, and
 * inflates both pages from one layout. It then wires pager and tab listeners, seeds the per-page
 * maps and shows the pager's current page. showPage binds that page's list to an adapter over the
 * records stored for the page, shows the dialog and starts a LoadHistoryTask. A clicked record
 * opens a detail activity; if it returns RESULT_OK, the record at removePosition is dropped from
 * the current page.
 */
package com.valroto.exercise;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.map.SportTaskDetailActivity;
import com.valroto.exercise.pedometer.SportTaskDetail;
import com.valroto.exercise.view.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @class  HistoryActivity
 * @description This shows the history records
 */
public class HistoryActivity extends Activity implements View.OnClickListener{
	private SportsApp app;
	
	/* ViewPager and all pages */
	ViewPager viewPager;
	private List pageViews; 
	private View secondPage,firstPage;
	private int initialPage = 0;
	int currentPage = 0;
	TextView tabOne,tabTwo,titleView;
	
	/* session and user information */
	String sessionId;
	/**
	 * Read from the launching intent's "ID" extra, defaulting to 0, and passed on to the detail
	 * page.
	 */
	int uid;
	
	PullToRefreshListView refreshListView = null;
	ListView listView;

	HistoryListAdapter listAdapter = null;   // adapter for the ListView of the current page
	HistoryListAdapter emptyAdapter = null;
	
	private ArrayList sportRecords = null;
	private ArrayList cachedRecords = null;
	
	HistoryLoader historyLoader = null;
	private SyncReceiver syncReceiver = null;
	
	private ToastMessageHandler exceptionHandler;  // handle the app's exception
	
	boolean firstLoad = true;
	private int pendingPage = 0;
	private int loadedPage = 0;
	
	/**
	 * A value of -1 means there is nothing to remove; onActivityResult removes only at 0 or above
	 * and always resets this to -1.
	 */
	int removePosition = -1;
	Dialog dialog;
	
	/**
	 * Keyed by page index 0 and 1; the list stored here is the one handed to that page's
	 * HistoryListAdapter.
	 */
	Map dataByPage = new HashMap<Integer,ArrayList<SportTaskDetail>>(); //records of every page
	Map countByPage = new HashMap<Integer,Integer>();               //count of each page 
	Map stateByPage = new HashMap<Integer,Integer>();               //state of each page
	
	private int userParam;
	
	/* open the detail page of the clicked record */
	static void openTaskDetail(HistoryActivity activity, int position){
		// position is used directly as an index into the current page's record list, so
		// currentPage must match the page that was clicked.
		SportTaskDetail record = (SportTaskDetail) ((ArrayList) activity.dataByPage.get(activity.currentPage)).get(position);
		Intent intent = new Intent(activity, SportTaskDetailActivity.class);
		intent.putExtra("taskid", record.getTaskId());
		intent.putExtra("uid", activity.uid);
		intent.putExtra("startTime", record.getStartTime());
		// Request code 1 is the case that onActivityResult handles for removing a record.
		activity.startActivityForResult(intent, 1);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.backbutton:
			finish();
			break;
		}
	}
	
	
	/* init all data for all pages, three values for every page */
	private void initPageData(){
		// Two iterations, one per page view; each page starts with an empty list, a count of 0 and
		// a state of 0.
		for(int i = 0;i < 2; i++){
			dataByPage.put(i,new ArrayList<SportTaskDetail>());
			countByPage.put(i, 0);
			stateByPage.put(i, 0);
		}
	}

	/* initialize a page */
	final void showPage(int pageIndex){
		
		// Both pages come from the same layout, so the same id is looked up inside the chosen
		// page's view.
		switch(pageIndex){
		case 0:
			refreshListView = (PullToRefreshListView) firstPage.findViewById(R.id.refreshListView);
			break;
		case 1:
			refreshListView =(PullToRefreshListView) secondPage.findViewById(R.id.refreshListView);
			break;
	    	default:break;
		}
		// This is set before the adapter is built, because the adapter, openTaskDetail and
		// onActivityResult all read the current page's list through it.
		currentPage = pageIndex;
		
		listView = refreshListView.getRefreshableView();	
		listView.setVisibility(View.VISIBLE);


		listAdapter = new HistoryListAdapter((ArrayList<SportTaskDetail>)dataByPage.get(currentPage), HistoryActivity.this);
		
		listView.setAdapter(listAdapter);
		// A ColorDrawable with color 0 is fully transparent, so list rows show no selection
		// highlight.
		listView.setSelector(new ColorDrawable(0));
		
		// Each refresh listener carries its own page index, so a pull refreshes the page it was
		// made for.
		refreshListView.setOnRefreshListener(new RefreshListener(this,pageIndex));
		listView.setOnItemClickListener(new HistoryItemClickListener(this));
		
		// The dialog is shown only when it is not already up, so switching pages does not stack a
		// second show.
		if(dialog != null && !dialog.isShowing())
			dialog.show();
		// Every call starts a fresh load for the page, including re-showing a page that already
		// has data.
		new LoadHistoryTask(this,currentPage).start();
		}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		     if(resultCode == RESULT_OK){
			switch(requestCode){
			case 1:
				if(removePosition >= 0){
					ArrayList curRecords = (ArrayList) dataByPage.get(currentPage);
					curRecords.remove(removePosition);
					if(listAdapter != null){
						listAdapter.refresh();
						listAdapter.notifyDataSetChanged();
					}
				}
				// Cleared on every OK result for request 1, so a later result cannot remove the
				// same position again.
				removePosition = -1;
				break;
			}
		}
		  Log.v("GiftsMyActivity", "resultCode : " + requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.historical_statistics);
		app = (SportsApp)getApplication();
		exceptionHandler = app.getmExceptionHandler();
		sessionId = app.getSessionId();
		uid = getIntent().getIntExtra("ID", 0);
		userParam = app.getSportUser().getUserId();
		dialog = new Dialog(this,R.style.dialog);
		LayoutInflater inflater = getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.help_dialog, null);
		TextView txt = (TextView)dialogView.findViewById(R.id.text);
		txt.setText(R.string.ystype_note);
		// The dialog is made at least 80% of the screen width, e.g. 864 pixels on a
		// 1080-pixel-wide screen.
		dialogView.setMinimumWidth((int)(SportsApp.ScreenWidth * 0.8));
		dialog.setContentView(dialogView);
		dialog.setCancelable(true);

		viewPager = (ViewPager) findViewById(R.id.pager);
		pageViews = new ArrayList();
		LayoutInflater mInflater = getLayoutInflater();

		secondPage = mInflater.inflate(R.layout.historical_list_page, null);
		firstPage = mInflater.inflate(R.layout.historical_list_page, null);
		
		// The order of adding sets the pager indexes: firstPage is page 0 and secondPage is page
		// 1, matching the tab listeners below.
		pageViews.add(firstPage);
		pageViews.add(secondPage);

		PagerAdapter pager = new HistoryPagerAdapter(this,pageViews);
		viewPager.setAdapter(pager);
		viewPager.setOnPageChangeListener(new HistoryPageChangeListener(this));
		viewPager.setCurrentItem(0);

		tabOne = (TextView)findViewById(R.id.tabOne);
		tabTwo = (TextView)findViewById(R.id.tabTwo);
		titleView = (TextView)findViewById(R.id.historicalTitle);
		
		tabOne.setOnClickListener(new TabClickListener(this,0));
		tabTwo.setOnClickListener(new TabClickListener(this,1));
		
		// This must run before showPage, which builds its adapter from
		// dataByPage.get(currentPage).
		initPageData();
		sportRecords = new ArrayList<SportTaskDetail>();
		cachedRecords = new ArrayList<SportTaskDetail>();
		
		// After setCurrentItem(0) this shows page 0.
		showPage(viewPager.getCurrentItem());  
		historyLoader = new HistoryLoader(this);
		syncReceiver = new SyncReceiver(this);
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Reports the pause to the Umeng analytics agent, paired with the onResume call below.
		MobclickAgent.onPause(this);
	}


	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}


	@Override
	protected void onStop() {
		super.onStop();
	}


}
