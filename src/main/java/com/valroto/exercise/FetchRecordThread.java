/*
 * Fetches one message by id from the server on a background thread, using the activity's session
 * id. A null result, a body equal to one fixed string, a ServerException and a NetworkException
 * each post what code 14 to the activity's handler. Otherwise the fetched title and body are
 * copied into a ResultItem.
 */
package com.valroto.exercise;

import android.os.Message;

import app.model.ResultItem;
import app.model.ServerMessage;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

import java.util.ArrayList;
import java.util.List;

class FetchRecordThread extends Thread
{

	final SportsPersonalMsg activity;
	/**
	 * Server-side id of the message to fetch, set once by the constructor.
	 */
	private int itemId = 0;
	public FetchRecordThread(SportsPersonalMsg activity,int itemId)
	{
		this.activity = activity;
		this.itemId = itemId;
	}

	@Override
	public void run()
	{

		try
		{
			ServerMessage item = ApiClient.fetchMessage(activity.sportsApp.getSessionId(), itemId);
			if(item != null && !"http://app.example".equals(item.getBody()))
			{
				List<ResultItem> resultItems = new ArrayList<ResultItem>();
				ResultItem resultItem = new ResultItem();
				resultItem.setId(itemId);
				resultItem.setBody(item.getBody());
				resultItem.setTitle(item.getTitle());
				resultItem.setMessage(item);
				resultItems.add(resultItem);
				resultItems.size();
			}
			else
			{
				// Code 14 makes MessageHandler2 show the open-network toast.
				Message.obtain(activity.handler,14).sendToTarget();
			}

		} catch (ServerException e)
		{
			e.printStackTrace();
			Message.obtain(activity.handler,14).sendToTarget();
		} catch (NetworkException e)
		{
			e.printStackTrace();
			Message.obtain(activity.handler,14).sendToTarget();
		}

	}
}
