/*
 * Carries one finished workout from the training screen to TrainCompleteActivity as a Serializable
 * intent extra. Each field has a getter and setter pair, except platform, which has only a setter.
 */
package com.valroto.exercise.newversion.trainingplan;

import java.io.Serializable;

/** A finished workout, handed from the training screen to TrainCompleteActivity. */
public class TrainResult implements Serializable {
	/**
	 * Fixed at 1; serialization compares it when the extra is read back.
	 */
	private static final long serialVersionUID = 1L;
	private String sessionId;
	private int trainId;
	/**
	 * TrainCompleteActivity shows it in whole minutes, e.g. 150 as 2分钟.
	 */
	private int duration;
	private double calories;
	/**
	 * Held as one string, e.g. "3,5,8" for steps 3, 5 and 8.
	 */
	private String actionList;
	private int completion;
	private String trainName;
	private String startTime;
	private String endTime;
	/**
	 * TrainCompleteActivity passes it on as isTotal.
	 */
	private int type;
	private String markCode;
	/**
	 * Set through setPlatform but read by no getter; it still travels with the serialized object.
	 */
	private String platform;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public int getTrainId() {
		return trainId;
	}

	public void setTrainId(int trainId) {
		this.trainId = trainId;
	}

	/** Seconds trained. */
	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public double getCalories() {
		return calories;
	}

	public void setCalories(double calories) {
		this.calories = calories;
	}

	/** The completed step ids, comma-joined. */
	public String getActionList() {
		return actionList;
	}

	public void setActionList(String actionList) {
		this.actionList = actionList;
	}

	public int getCompletion() {
		return completion;
	}

	public void setCompletion(int completion) {
		this.completion = completion;
	}

	public String getTrainName() {
		return trainName;
	}

	public void setTrainName(String trainName) {
		this.trainName = trainName;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/** 1 for a whole workout (is_total). */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getMarkCode() {
		return markCode;
	}

	public void setMarkCode(String markCode) {
		this.markCode = markCode;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}
}
