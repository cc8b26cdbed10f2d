/*
 * Shows the training plan list under a header with total training hours and minutes, and a login
 * button visible only while no user is logged in. onCreateView builds the pull-to-refresh list,
 * adds the header as a list row, and runs the first load by calling a PlanModeListener's
 * onRefresh(1) directly. prepareSelection ends any pull still showing before a plan opens.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.social.ExerciseAdapter;
import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.view.PullToRefreshListView;

import java.util.ArrayList;

import order.ExerciseItem;

/**
 * 训练计划列表：我的训练总时长在表头，下面是课程列表，下拉刷新；未登录时显示登录按钮.
 */
public class TrainPlanFragment extends Fragment {

	final String tag = "TrainPlanFragment";
	SportsApp app;
	/**
	 * The same application object as app, kept under a second name.
	 */
	SportsApp loginSession;
	int pageNum = 0;
	ArrayList<ExerciseItem> planItems = new ArrayList<ExerciseItem>();
	PullToRefreshListView refreshView;
	ListView listView;
	ExerciseAdapter adapter;
	TextView hoursText;
	TextView minutesText;
	Handler handler = new FragmentMessageHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		app = (SportsApp) getActivity().getApplication();
		loginSession = app;
		View view = inflater.inflate(R.layout.train_plan_fragment, container, false);
		// Inflated with no parent; the list adopts it through addHeaderView.
		View header = inflater.inflate(R.layout.train_plan_header, null);
		hoursText = (TextView) header.findViewById(R.id.plan_hours);
		minutesText = (TextView) header.findViewById(R.id.plan_minutes);
		View login = header.findViewById(R.id.plan_login);
		login.setVisibility(app.isLogin() ? View.GONE : View.VISIBLE);
		login.setOnClickListener(new LoginClickListener(this));
		refreshView = (PullToRefreshListView) view.findViewById(R.id.plan_list);
		refreshView.setOnRefreshListener(new PlanModeListener(this));
		listView = refreshView.getRefreshableView();
		// Being a header, it takes a list position, so the positions the item click listener gets
		// include it.
		listView.addHeaderView(header);
		listView.setOnItemClickListener(new PlanItemClickListener(this));
		// A new listener instance, apart from the one registered above, runs the first load.
		new PlanModeListener(this).onRefresh(1);
		return view;
	}

	/** Ends a pull that is still showing before the plan opens. */
	void prepareSelection() {
		refreshView.onRefreshComplete();
	}
}
