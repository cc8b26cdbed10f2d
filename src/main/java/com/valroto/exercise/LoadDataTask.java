/*
 * AsyncTask that requests a user's content on a background thread and puts it into the fragment's
 * text view on the UI thread. doInBackground forwards to fetchData, which calls ApiClient with the
 * app's session id and fragment.userId. onPostExecute forwards to showResult, which sets the text
 * and dismisses the loading dialog.
 */
package com.valroto.exercise;

import android.os.AsyncTask;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

class LoadDataTask extends AsyncTask {
    String result = null;
    final DataLoadFragment fragment;
    LoadDataTask(DataLoadFragment fragment)
    {
        super();
            this.fragment = fragment;
    }


    protected String fetchData(Void... params) {
        try {
            result = ApiClient.getContent(SportsApp.getInstance().getSessionId(), fragment.userId);
        } catch (ServerException e) {
            e.printStackTrace();
        } catch (NetworkException e) {
            e.printStackTrace();
        }
        return result;
    }


    protected void showResult(String result) {
        super.onPostExecute(result);
        fragment.contentText.setText(this.result);
        fragment.dismissDialog();
    }


    @Override
    protected Object doInBackground(Object[] params) {
        return fetchData((Void[]) params);
    }


    @Override
    protected void onPostExecute(Object result) {
        showResult((String) result);
    }
}
