package com.valroto.exercise.newversion.bushutongji;

import android.os.Handler;
import android.os.Message;

import cn.solvodor.indroidsync.SportsApp;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The step service's main-thread handler. 1 takes over today's stored steps (obj, or read here),
 * 2 counts a step into the broadcast intent, 3 sends that broadcast (…bushutongji.JIBU with
 * "steps", "distance" and "calorie"), 4 saves today's row.
 */
class StepMessageHandler extends Handler {
    final BuShuTongJiService service;

    StepMessageHandler(BuShuTongJiService service) {
        this.service = service;
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
    }

    /** Today's row from the count: km = height × 0.45 / 100000 × steps, kcal = weight × km × 1.036. */
    StepRecord todayRecord() {
        double distance = service.height * 0.45 / 100000 * service.steps;
        return new StepRecord(SportsApp.getInstance().getSportUser().getUid(), -1, service.steps, distance,
                service.weight * distance * 1.036, today(), 0);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            StepRecord stored = msg.obj != null ? (StepRecord) msg.obj
                    : StepDatabase.getInstance(service).getRecord(SportsApp.getInstance().getSportUser().getUid(), today());
            if (stored != null && stored.getSteps() > service.steps) {
                service.steps = stored.getSteps();
            }
            handleMessage(obtainMessage(2));
            handleMessage(obtainMessage(3));
            break;
        case 2:
            StepRecord record = todayRecord();
            service.stepIntent.putExtra("steps", record.getSteps());
            service.stepIntent.putExtra("distance", record.getDistance());
            service.stepIntent.putExtra("calorie", record.getCalories());
            break;
        case 3:
            service.sendBroadcast(service.stepIntent);
            break;
        case 4:
            service.saveRecord(todayRecord());
            break;
        }
    }
}
