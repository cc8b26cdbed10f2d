/*
 * Saves the given latest-message list through the SportsDAO on a background thread and logs the
 * result the DAO returns.
 */
package com.valroto.exercise;

import android.util.Log;

import java.util.List;

class SaveLatestMsgThread extends Thread{
	final SportsPersonalMsg owner;
	private final List msgList;
	SaveLatestMsgThread(SportsPersonalMsg ow,List msgL){
		this.owner = ow;
		this.msgList = msgL;
	}
	public void run(){
		boolean started = owner.sportsApp.getSportsDAO().saveLatestMessages(msgList);
		Log.d("SportsPersonalMsg","save latest msg to db :" + started);
	}
}
