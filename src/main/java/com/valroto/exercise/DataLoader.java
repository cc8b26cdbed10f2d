package com.valroto.exercise;

import android.content.Context;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

import java.util.ArrayList;
import java.util.List;

/** Loads the signed-in user's pages of one kind of data; type 3 is the coin records. */
public class DataLoader {
	final Context context;
	int type;

	public DataLoader(Context context) {
		this.context = context;
	}

	public void setType(int type) {
		this.type = type;
	}

	/** The page'th page (from 0) of the records of one kind (-1 every kind). */
	public List load(int kind, int page) throws ServerException, NetworkException {
		if (type != 3) {
			return new ArrayList();
		}
		return ApiClient.getCoinList(((SportsApp) context.getApplicationContext()).getSessionId(), page, kind);
	}
}
