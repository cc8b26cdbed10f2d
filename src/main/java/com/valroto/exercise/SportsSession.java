package com.valroto.exercise;

import cn.solvodor.indroidsync.SportsApp;

/**
 * The sport being recorded now, as SportServices uploads it every 5 s: the sporting screen's clock
 * sets its figures each second; the user and session come from the app.
 */
public class SportsSession {
	private static final SportsSession instance = new SportsSession();
	private int steps;
	private double distance;
	private int calories;
	private int duration;

	public static SportsSession getInstance() {
		return instance;
	}

	public synchronized void update(int steps, double distance, int calories, int duration) {
		this.steps = steps;
		this.distance = distance;
		this.calories = calories;
		this.duration = duration;
	}

	public int getUserId() {
		return SportsApp.getInstance().getSportUser().getUid();
	}

	public String getSessionId() {
		return SportsApp.getInstance().getSessionId();
	}

	public synchronized int getSteps() {
		return steps;
	}

	public synchronized double getDistance() {
		return distance;
	}

	public synchronized int getCalories() {
		return calories;
	}

	public synchronized int getDuration() {
		return duration;
	}
}
