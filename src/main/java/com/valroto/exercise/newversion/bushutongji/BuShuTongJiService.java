/*
 * Runs in the background, counting steps from the accelerometer and keeping daily step records in
 * StepDatabase. detectStep turns sensor readings into steps and reports each one, plus a refresh
 * every 10 steps, to the handler. A timer task saves periodically and a minute-tick receiver is
 * registered. Each start command sets height and weight defaults, saves the previous user's steps
 * if the logged-in uid changed, merges pending records, and fills empty days. It then either
 * fetches today's steps from the network or posts MSG_LOCAL_ONLY. onDestroy restarts the service.
 */
package com.valroto.exercise.newversion.bushutongji;

import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import cn.solvodor.indroidsync.SportsApp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class BuShuTongJiService extends Service {

    /**
     * Log tag shared by every message in this class.
     */
    String tag = "develop_debug";
    /**
     * Message codes sent to StepMessageHandler; MSG_STEP_COUNTED and MSG_REFRESH come from
     * detectStep.
     */
    private final int MSG_LOCAL_ONLY = 1;
    private final int MSG_STEP_COUNTED = 2;
    private final int MSG_REFRESH = 3;
    private final int MSG_RESERVED = 4;

    /**
     * Reassigned from StepDatabase.getInstance before each use and closed in onDestroy.
     */
    StepDatabase dbHelper;
    private Timer timer;
    private TimerTask syncTask;
    Intent stepIntent;
    Handler handler = new StepMessageHandler(this);
    private SensorManager sensorManager;
    private SensorEventListener sensorListener = new StepSensorListener(this);

    private IntentFilter filter;  
    private BuShuTongJiReceiver receiver; 
    private int currentUid;

    /**
     * Set when the magnitude dips below 8.2; a step counts only when armed, so each dip allows one
     * step.
     */
    private boolean stepArmed;
    
    /**
     * Used for the distance and calorie estimates; onStartCommand fills in 170 and 65 when the
     * user's values are not positive.
     */
    int height; // cm
    int weight; // kg
    /**
     * Steps counted since the current session began; reset when the logged-in uid changes.
     */
    int steps;

    @Override
    public IBinder onBind(Intent intent) {
        Log.e(tag, "WatchDogService onBind");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(tag, "BuShuTongJiService onCreate");
        // The uid whose steps are being counted, compared on each start command to detect a new
        // login.
        currentUid = SportsApp.getInstance().getSportUser().getUid();
        
        // ACTION_TIME_TICK is broadcast once a minute.
        filter = new IntentFilter(android.content.Intent.ACTION_TIME_TICK);   
        receiver = new BuShuTongJiReceiver();   
        this.registerReceiver(receiver, filter); 
        
        stepIntent = new Intent("com.valroto.exercise.newversion.bushutongji.JIBU");
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Without an accelerometer no listener is registered and steps never increase.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
            Log.e(tag, "BuShuTongJiService Sensor not supported");
        } else {
            Log.e(tag, "BuShuTongJiService Sensor supported");
            sensorManager.registerListener(sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
        }
        
        syncTask = new StepSaveTimerTask(this);
        // A daemon timer runs StepSaveTimerTask first after 60 seconds and then every 10 minutes.
        timer = new Timer(true);
        // schedule(task,timedelay,period);
        timer.schedule(syncTask, 60000, 600000);
        
        stepArmed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(tag, "WatchDogService onDestroy");
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
        if (syncTask != null) {
            syncTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        // Unregisters what onCreate registered and then starts the service again, so stopping it
        // brings it back.
        this.unregisterReceiver(this.receiver);
        sensorManager.unregisterListener(sensorListener);
        Intent intent = new Intent(this, BuShuTongJiService.class);
        this.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(tag, "BuShuTongJiService onStartCommand");
        // height & weight
        height = SportsApp.getInstance().getSportUser().getHeight();
        if (height <= 0) {
            height = 170;
        }
        weight = SportsApp.getInstance().getSportUser().getWeight();
        if (weight <= 0) {
            weight = 65;
        }
        
        // On a uid change, the steps counted so far are saved under the old uid for today before
        // the counter is cleared.
        if (currentUid != SportsApp.getInstance().getSportUser().getUid()) {
            // start new login session
            double distance = height * 0.45 / 100000 * steps;
            // Stride is 0.45 of height in cm, and /100000 converts to km: 170 cm and 10000 steps
            // gives 0.765, then calories 65 * 0.765 * 1.036 ≈ 51.5.
            double calorie = weight * distance * 1.036;
            Date nowDate = new Date(System.currentTimeMillis());
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // id -1 and synced 0 mark the record as unsent.
            saveRecord(new StepRecord(currentUid, -1, steps, distance, calorie, dateFormat.format(nowDate), 0));
            steps = 0;
            currentUid = SportsApp.getInstance().getSportUser().getUid();
        }
        
        // sync first of all
        syncRecords(SportsApp.getInstance().getSportUser().getUid());
        // fill in the missing date record
        addMissingRecords(SportsApp.getInstance().getSportUser().getUid());
        // Network fetch only for a logged-in uid above 0; otherwise the handler is told to work
        // from local data.
        if (SportsApp.getInstance().isOpenNetwork() && SportsApp.getInstance().getSportUser().getUid() > 0) {
            new FetchTodayStepsTask(this).execute();
        } else {
            Message msg = handler.obtainMessage();
            msg.what = MSG_LOCAL_ONLY;
            msg.sendToTarget();
        }
        
        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }
    
    /**
     * Returns -1 for a null record, 0 when nothing was written, otherwise the insert or update
     * result. A day's stored step count is never lowered: a lower value leaves the row unchanged.
     */
    int saveRecord(StepRecord detail) {
        int result = 0;
        if(detail == null) {
            Log.e(tag, "detail is null");
            result = -1;
        } else {
            dbHelper = StepDatabase.getInstance(this);
            ContentValues values = new ContentValues();
            values.put("uid", detail.getUserId());
            values.put("id", detail.getId());
            values.put("step_num", detail.getSteps());
            values.put("distance", detail.getDistance());
            values.put("step_Calorie", detail.getCalories());
            values.put("day", detail.getDate());
            values.put("is_upload", detail.getSynced());
            
            Cursor cursor = dbHelper.queryDay(detail.getUserId(), detail.getDate());
            // A null cursor is treated as no existing row and the record is inserted.
            if (cursor != null) {
                // ignore a step num lower than the stored one
                if (!cursor.moveToFirst()) {
                    result = dbHelper.insert(values, false);
                } else if (detail.getSteps() >= cursor.getInt(cursor.getColumnIndex("step_num"))) {
                    // A positive stored id is kept, so an id already assigned to the row is not
                    // overwritten with -1.
                    if(cursor.getInt(cursor.getColumnIndex("id")) > 0) {
                        detail.setId(cursor.getInt(cursor.getColumnIndex("id")));
                        values.put("id", detail.getId());
                    }
                    result = dbHelper.update(values, detail.getUserId(), detail.getDate(), false);
                }
            } else {
                result = dbHelper.insert(values, false);
            }             
            if (cursor != null) {
                cursor.close();
            }
            Log.e(tag, "save data to local : " + result);
        }
        return result;
    }

    /**
     * Takes the three accelerometer axes. E.g. readings of magnitude 8.0 then 10.1 count one step,
     * while a second 10.1 without a dip below 8.2 counts nothing.
     */
    final void detectStep(float values0, float values1, float values2) {
        float magnitude = (float) Math.sqrt(values0 * values0 + values1 * values1 + values2 * values2);
        
        if (magnitude < 8.2) {
            stepArmed = true;
        }
        if (magnitude > 9.8 && stepArmed) {
            steps++;
            Message msg = handler.obtainMessage();
            msg.what = MSG_STEP_COUNTED;
            msg.sendToTarget();
            
            Log.e(tag, "steps : "+steps);
            
            // Every tenth step also sends MSG_REFRESH, e.g. at 10, 20, 30.
            if (steps % 10 == 0) {
                msg = handler.obtainMessage();
                msg.what = MSG_REFRESH;
                msg.sendToTarget();
            }
            stepArmed = false;
        }
    }
    
    /*
     * add empty step records for the missing days between the first record and today
     */
    private void addMissingRecords(int uid) {
        Log.e(tag ,"addMissRecord uid : " + uid);
        dbHelper = StepDatabase.getInstance(this);
        // Earliest stored day for the uid; with no records nothing is filled.
        String firstDate = dbHelper.getFirstDay(uid);
        if(firstDate != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date nowDate = new Date(System.currentTimeMillis());
            Log.e(tag, "firstDate : "+firstDate+", nowDate : "+dateFormat.format(nowDate));
            Date comDate;
            try {
                comDate = dateFormat.parse(firstDate);
                // Starts from the day after the first record, stepping in 24-hour increments.
                comDate.setTime(comDate.getTime() + 24 * 3600 * 1000);
                if(comDate.after(nowDate)) {
                    // nothing missing
                    return;
                }
                // A first record from yesterday or today leaves no gap.
                if(dateFormat.format(comDate).equalsIgnoreCase(dateFormat.format(nowDate))) {
                    // same day
                    return;
                }
                
                Log.e(tag, "firstDate : "+dateFormat.format(comDate)+", nowDate : "+dateFormat.format(nowDate));
                do {
                    // -1 means no row for that day, so existing rows are never duplicated. E.g. a
                    // first record three days back adds rows for the two days between it and
                    // today.
                    if(-1 == dbHelper.getRecordId(uid, dateFormat.format(comDate))) {
                        ContentValues values = new ContentValues();
                        values.put("uid", uid);
                        values.put("id", -1);
                        values.put("step_num", 0);
                        values.put("distance", 0);
                        values.put("step_Calorie", 0);
                        values.put("day", dateFormat.format(comDate));
                        values.put("is_upload", 0);
                        dbHelper.insert(values, false);
                    }  
                    comDate.setTime(comDate.getTime() + 24 * 3600 * 1000);
                    Log.e(tag, "firstDate : "+dateFormat.format(comDate)+", nowDate : "+dateFormat.format(nowDate));
                    // stop when reaching today
                } while(!comDate.after(nowDate) && !dateFormat.format(comDate).equalsIgnoreCase(dateFormat.format(nowDate)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
    
    /*
     * merge the pending records into the records of uid
     */
    private void syncRecords(int uid) {
        Log.e(tag ,"syncDatabase uid : " + uid);
        // Only a logged-in uid above 0 takes the pending records.
        if(uid > 0) {
            dbHelper = StepDatabase.getInstance(this);
            StepRecord toSyncRecord = dbHelper.getPendingRecord();
            // Each pending record is merged, then deleted; the delete is what lets
            // getPendingRecord return the next one and end the loop.
            while(toSyncRecord != null) {
                StepRecord u_TodayRecord = dbHelper.getRecord(uid, toSyncRecord.getDate());
                if(u_TodayRecord != null ) {
                    ContentValues values = new ContentValues();
                    values.put("uid", u_TodayRecord.getUserId());
                    values.put("id", u_TodayRecord.getId());
                    // Steps, distance and calories are summed into the uid's existing record for
                    // that date, keeping its id and upload flag.
                    values.put("step_num", u_TodayRecord.getSteps() + toSyncRecord.getSteps());
                    values.put("distance", u_TodayRecord.getDistance() + toSyncRecord.getDistance());
                    values.put("step_Calorie", u_TodayRecord.getCalories() + toSyncRecord.getCalories());
                    values.put("day", u_TodayRecord.getDate());
                    values.put("is_upload", u_TodayRecord.getSynced());
                    dbHelper.update(values, u_TodayRecord.getUserId(), u_TodayRecord.getDate(), false);
                } else {
                    ContentValues values = new ContentValues();
                    values.put("uid", uid);
                    // With no record for that date, a new unsent row with id -1 is added.
                    values.put("id", -1);
                    values.put("step_num", toSyncRecord.getSteps());
                    values.put("distance", toSyncRecord.getDistance());
                    values.put("step_Calorie", toSyncRecord.getCalories());
                    values.put("day", toSyncRecord.getDate());
                    values.put("is_upload", 0);
                    dbHelper.insert(values, false);
                }
                dbHelper.deletePendingRecord(toSyncRecord.getUserId(), toSyncRecord.getDate());
                
                toSyncRecord = dbHelper.getPendingRecord();
            }
        }
    }
}
