/*
 * Screen that shows the current user's visitors in a pull-to-refresh list. initView sets the
 * layout and reads the user id. setTitleFromIntent sets the title. initData first shows a modal
 * loading dialog and wires the list, and only then starts loading on a background thread that gets
 * this activity and the user id. The visitor set and list, loader, page index and loading flag are
 * package-visible fields on this activity, which the helper listener, loader and thread objects
 * are constructed with. Page resume and pause report timing and page events to the analytics
 * agents.
 */
package com.valroto.exercise;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import analytics.Analytics;
import com.valroto.exercise.util.ChannelUtil;
import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.view.PullToRefreshListView;
import com.norriro.agent.sdk.android.YDAgent;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 我的访客界面
 */
public class VisitorMyActivity extends AbstractBaseActivity {
    /**
     * Static, so one value is shared by every instance and outlives a single activity.
     */
    public static boolean sIsLoaded = false;

    PullToRefreshListView refreshListView = null;

    ListView listView = null;
    VisitorListAdapter listAdapter = null;
    Dialog loadingDialog = null;
    /**
     * Both collections are raw types and are replaced with fresh empty ones on each loadVisitors
     * call.
     */
    HashSet visitorSet = null;
    ArrayList visitorList = null;

    VisitorLoader visitorLoader = null;
    int pageIndex = 0;
    /**
     * Keeps its default of 0 unless initView sees a non-zero uid for the current user.
     */
    int userId;
    boolean isLoading;

    /**
     * Stamped in onPageResume and passed to reportDuration in onPagePause, so each report covers
     * one resume-to-pause span.
     */
    private long pageStartTime = 0;

    SportsApp sportsApp;

    private AdapterView.OnItemClickListener itemClickListener = new VisitorItemClickListener(this);

    /**
     * Shows the loading dialog at once, before the list exists, and touching outside cannot
     * dismiss it. The dialog content is at least 80% of the screen width, e.g. 1080 px gives 864
     * px.
     */
    private void initDialogAndList() {

        loadingDialog = new Dialog(this, R.style.loading_dialog);
        View loadingContentView = this.getLayoutInflater().inflate(
                2130903291, null);

        TextView loadingMsgText = (TextView) loadingContentView
                .findViewById(R.id.loading_text);
        loadingMsgText.setText(2131296418);

        loadingContentView.setMinimumWidth((int) (SportsApp.ScreenWidth * 0.8));
        loadingDialog.setContentView(loadingContentView);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();

        refreshListView = (PullToRefreshListView) this
                .findViewById(R.id.record_list_view);

        refreshListView.setOnRefreshListener(new VisitorRefreshListener(this));

        listView = refreshListView.getRefreshableView();
        Drawable divider = this.getResources().getDrawable(
                R.drawable.listview_divider);
        listView.setDivider(divider);
        // A one-pixel divider between rows, drawn with the listview_divider drawable.
        listView.setDividerHeight(1);

        listView.setOnItemClickListener(itemClickListener);

    }

    /**
     * Each call discards earlier results by creating new containers and a new loader, then starts
     * a separate thread so the main thread is not blocked.
     */
    private void loadVisitors() {

        visitorSet = new HashSet();
        visitorList = new ArrayList();
        visitorLoader = new VisitorLoader(this);

        new VisitorLoadThread(this, userId).start();
    }

    @Override
    public void initView() {
        this.setContentLayout(R.layout.tb_ranking_layout_subpage);
        sportsApp = (SportsApp) this.getApplication();
        // The check reads the uid, but the id stored is getUserId.
        if (SportsApp.getInstance().getSportUser().getUid() != 0)
            userId = SportsApp.getInstance().getSportUser().getUserId();

    }

    @Override
    public void setTitleFromIntent(Intent intent) {
        title = this.getResources().getString(R.string.my_visitor_title);
    }

    @Override
    public void initData() {
        initDialogAndList();
        loadVisitors();
    }

    @Override
    public void onReleaseResources() {

    }

    @Override
    public void onPageResume() {
        pageStartTime = ChannelUtil.currentTime();

        Analytics.onPageStart("VisitorMyActivity");
        YDAgent.appAgent().onPageStart("VisitorMyActivity");
    }

    @Override
    public void onPagePause() {
        // The start time from onPageResume is handed over, and ChannelUtil works out the elapsed
        // time from it.
        ChannelUtil.reportDuration(this, 15, pageStartTime);

        Analytics.onPageEnd("VisitorMyActivity");
        YDAgent.appAgent().onPageEnd("VisitorMyActivity");
    }
}
