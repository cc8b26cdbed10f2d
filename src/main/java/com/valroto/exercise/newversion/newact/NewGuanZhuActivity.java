/*
 * Shows the follow list. readIntent sets the title. initViews sets the layout, adds an add-friend
 * button on the right, builds a ViewPager holding a single FollowListFragment, and wires the back
 * and home buttons. Back starts GuanZhuSessionThread and finishes the screen. Page start and end
 * are reported to two analytics trackers on resume and pause.
 */
package com.valroto.exercise.newversion.newact;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import analytics.Analytics;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.AbstractBaseOtherActivity;
import com.valroto.exercise.FollowListFragment;
import com.valroto.exercise.R;
import com.valroto.exercise.ToastMessageHandler;
import com.norriro.agent.sdk.android.YDAgent;

import java.util.ArrayList;

public class NewGuanZhuActivity extends AbstractBaseOtherActivity implements
		View.OnClickListener {

	Button followButton;
	SportsApp app;
	private ViewPager viewPager;

	private ArrayList fragments;

	private int currentPage = 1;

	ToastMessageHandler exceptionHandler = null;

	private Drawable[] drawables;
	Handler handler = new GuanZhuHandler(this);

	private ImageButton shareButton;

	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.vPager);

		fragments = new ArrayList();
		FollowListFragment followFragment = new FollowListFragment();
		fragments.add(followFragment);
		viewPager.setAdapter(new GuanZhuPagerAdapter(this,
				getSupportFragmentManager(), fragments));

		viewPager.setCurrentItem(currentPage);
	}

	@Override
	public void readIntent(Intent intent) {
		title = this.getResources().getString(R.string.follow_title);
	}

	@Override
	public void onPrepare() {
	}

	@Override
	public void initViews() {
		setContentLayout(R.layout.guanzhu_new);
		app = SportsApp.getInstance();
		exceptionHandler = app.getmExceptionHandler();

		// Only slot 1 is filled, and only slot 1 is used below.
		drawables = new Drawable[2];
		drawables[1] = getResources().getDrawable(R.drawable.to_add);

		shareButton = new ImageButton(this);
		this.showRightBtn(shareButton);
		shareButton.setBackgroundDrawable(drawables[1]);
		// The button and its surrounding layout both get an AddFriendClickListener with argument
		// 1, so taps on the padding also open it.
		shareButton.setOnClickListener(new AddFriendClickListener(this, 1));
		rightButtonLayout.setOnClickListener(new AddFriendClickListener(this, 1));
		shareButton.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		rightButtonLayout.setPadding(0, 0, SportsApp.dip2px(17), 0);

		initViewPager();

		// Ids 1 and 2 are the cases onClick matches.
		this.backButton.setId(1);
		this.backButton.setOnClickListener(this);
		
		this.homeButton.setId(2);
		this.homeButton.setOnClickListener(this);

		// Replaces the listener set just above, so home taps go to GuanZhuHomeListener and
		// onClick's case 2 is not reached from this button.
		this.homeButton.setOnClickListener(new GuanZhuHomeListener(this));

	}

	@Override
	public void onPageResume() {
		Analytics.onPageStart("NewGuanZhuActivity");
		YDAgent.appAgent().onPageStart("NewGuanZhuActivity");
	}

	@Override
	public void onPagePause() {
		Analytics.onPageEnd("NewGuanZhuActivity");
		YDAgent.appAgent().onPageEnd("NewGuanZhuActivity");
	}

	@Override
	public void clearReferences() {
		// Detaches this screen's handler from the app and drops the fragment list.
		this.app.setFriendsHandler(null);
		this.fragments = null;
	}

	@Override
	public void onClick(View view) {
		// Session thread first, then finish; any other id does nothing.
		switch (view.getId()) {
		case 1:
		case 2:
			new GuanZhuSessionThread(this).start();
			finish();
			return;
		default:
			return;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

}
