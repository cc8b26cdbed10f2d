package com.valroto.exercise.newversion.bushutongji;

import android.os.AsyncTask;

import cn.solvodor.indroidsync.SportsApp;

/**
 * Reads the logged-in user's row of today off the main thread, then lets the handler take it over
 * (message 1).
 */
class FetchTodayStepsTask extends AsyncTask<Void, Void, StepRecord> {
    final BuShuTongJiService service;

    FetchTodayStepsTask(BuShuTongJiService service) {
        this.service = service;
    }

    @Override
    protected StepRecord doInBackground(Void... params) {
        return StepDatabase.getInstance(service).getRecord(SportsApp.getInstance().getSportUser().getUid(),
                StepMessageHandler.today());
    }

    @Override
    protected void onPostExecute(StepRecord record) {
        service.handler.obtainMessage(1, record).sendToTarget();
    }
}
