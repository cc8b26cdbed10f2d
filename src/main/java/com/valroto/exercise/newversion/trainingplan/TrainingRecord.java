/*
 * Holds one training session as listed, saved and uploaded: user and training ids, duration,
 * calories, action and position text, completion, start and end time strings, total and upload
 * flags and a mark code. It has no logic. The adapter, save thread and upload thread read it
 * through getters.
 */
package com.valroto.exercise.newversion.trainingplan;

public class TrainingRecord {
	private int userId;
	private int trainId;
	/**
	 * Duration in seconds: getView shows values below 60 in seconds and larger ones as whole
	 * minutes.
	 */
	private int trainTime;
	private double calorie;
	private String action;
	private String position;
	private int completion;
	/**
	 * Must follow the "yyyy-MM-dd HH:mm" layout and be at least 16 characters long, because
	 * getView cuts out characters 5-7, 8-10 and 11-16.
	 */
	private String startTime;
	/**
	 * UploadThread sends nothing for a record whose end time is null or empty.
	 */
	private String endTime;
	private int isTotal;
	/**
	 * 0 makes getView show the row's upload label and button; any other value hides them.
	 */
	private int isUpload;
	private String markCode;

	/**
	 * Leaves every field at its default, for filling through setters.
	 */
	public TrainingRecord() {
	}

	/**
	 * Takes all twelve fields in declaration order and stores them unchanged.
	 */
	public TrainingRecord(int _userId, int _trainId, int _trainTime,
			double _calorie, String _action, String _position, int _completion,
			String _startTime, String _endTime, int _isTotal, int _isUpload,
			String _markCode) {
		this.userId = _userId;
		this.trainId = _trainId;
		this.trainTime = _trainTime;
		this.calorie = _calorie;
		this.action = _action;
		this.position = _position;
		this.completion = _completion;
		this.startTime = _startTime;
		this.endTime = _endTime;
		this.isTotal = _isTotal;
		this.isUpload = _isUpload;
		this.markCode = _markCode;
	}

	public int getUserId() {
		return userId;
	}

	public void setCalorie(double calorie) {
		this.calorie = calorie;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public int getTrainId() {
		return trainId;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setTrainId(int trainId) {
		this.trainId = trainId;
	}

	public int getTrainTime() {
		return trainTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setTrainTime(int trainTime) {
		this.trainTime = trainTime;
	}

	public double getCalorie() {
		return calorie;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setCompletion(int completion) {
		this.completion = completion;
	}

	public String getAction() {
		return action;
	}

	public void setMarkCode(String markCode) {
		this.markCode = markCode;
	}

	public void setIsTotal(int isTotal) {
		this.isTotal = isTotal;
	}

	public String getPosition() {
		return position;
	}

	public void setIsUpload(int isUpload) {
		this.isUpload = isUpload;
	}

	public int getCompletion() {
		return completion;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public int getIsTotal() {
		return isTotal;
	}

	public int getIsUpload() {
		return isUpload;
	}

	public String getMarkCode() {
		return markCode;
	}

}
