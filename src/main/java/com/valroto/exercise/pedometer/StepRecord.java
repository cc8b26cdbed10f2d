/*
 * A plain data holder for one user's step count, avatar URL, user name, rank and friend list.
 * Setters store values as given and getters return them, with 0 or null until set.
 */
package com.valroto.exercise.pedometer;

import java.util.List;

public class StepRecord {

	private int  stepCount;
	private String  avatarUrl;
	private String userName;
	private List friends;
	
	public int getStepCount() {
		return stepCount;
	}
	public void setStepCount(int stepCount) {
		this.stepCount = stepCount;
	}
	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
	public void setFriends(List friends) {
		this.friends = friends;
	}
	public String getAvatarUrl() {
		return avatarUrl;
	}
	private int rank;

	public void setRank(int rank) {
		this.rank = rank;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getUserName(){
		return userName;
	}
	public int getRank() {
		return rank;
	}
}
