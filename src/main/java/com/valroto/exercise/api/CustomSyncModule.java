/*
 * Turns messages and link changes from the watch, arriving through the sync framework, into local
 * database rows, preference flags, screens and listener callbacks. onRetrive seeds the daily
 * record database once, then picks a branch by the message's "type" string and, for every message,
 * marks the user's sport data as not uploaded. A finished special sport goes to
 * handleSpecialSports, which stores one record, may post a notification and records the sport
 * goal. onConnectionStateChanged copies the link state into the service and, on connect, sends the
 * queued deletions to the watch before asking for weather. onCreate only sets the flag that
 * isCreated reports.
 */
package com.valroto.exercise.api;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import cn.solvodor.indroidsync.SportsApp;
import cn.solvodor.indroidsync.services.SyncData;
import cn.solvodor.indroidsync.services.SyncModule;

import com.valroto.exercise.HistoryAllActivity;
import com.valroto.exercise.SreachDevice;
import com.valroto.exercise.WarnActivity;
import com.valroto.exercise.map.SportTaskDetailActivityGaode;
import com.valroto.exercise.newversion.IdGenerator;
import com.valroto.exercise.util.FormatUtil;

import db.DailyRecordDatabase;
import db.DeleteQueueDatabase;
import database.RecordDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

class CustomSyncModule extends SyncModule
{

    /**
     * Set to true by onCreate and never cleared in this class; read through isCreated.
     */
    private boolean created;

    /**
     * Owning service; every handler below reads or writes its preferences, databases, sync client,
     * listeners and flags.
     */
    final WatchService service;

    public CustomSyncModule(WatchService watchService, Context context)
    {
        super("CustomModule", context);
        service = watchService;
        created = false;
    }

    /**
     * Parses the "pedometerSpecial" object from the watch's JSON, stores it as one sport record,
     * optionally notifies the user, then records the sport goal. A missing or mistyped field
     * throws JSONException, which is only printed and skips every later step, so a bad field
     * before the insert means no record is written.
     */
    private void handleSpecialSports(String s)
    {
        try
        {
            Log.i("WatchService", (new StringBuilder("specialsports:")).append(s).toString());
            JSONObject jsonobject = new JSONObject(s);
            JSONObject special = jsonobject.getJSONObject("pedometerSpecial");
            int state = special.getInt("state");
            // Read as epoch milliseconds: it is passed to Date below and divided by 1000 for the
            // goal record.
            long startTime = special.getLong("start_time");
            Log.i("CustomModule", (new StringBuilder("start_time=")).append(startTime).toString());
            int spendTime = special.getInt("spend_time");
            int deviceSportType = special.getInt("sport_type");
            // maps the watch's sport type to the local sport type and swim style
            int sportType = 0;
            int swimType = 0;
            // Codes 0 to 2 keep their value, 3 to 5 all become sport type 2 with swim styles 1 to
            // 3, 6 becomes 3 and 7 becomes 4; a negative code hits default and leaves both at 0.
            switch(deviceSportType)
            {
            case 0:
                sportType = 0;
                swimType = 0;
                break;

            case 1:
                sportType = 1;
                swimType = 0;
                break;

            case 2:
                sportType = 2;
                swimType = 0;
                break;

            case 3:
                sportType = 2;
                swimType = 1;
                break;

            case 4:
                sportType = 2;
                swimType = 2;
                break;

            case 5:
                sportType = 2;
                swimType = 3;
                break;

            case 6:
                sportType = 3;
                swimType = 0;
                break;

            case 7:
                sportType = 4;
                swimType = 0;
                break;

            default:
                break;
            }
            // Codes above 7 are shifted down by three so they follow on from 4: device type 8
            // becomes sport type 5 and 9 becomes 6, always with swim type 0.
            if(deviceSportType > 7)
            {
                sportType = deviceSportType - 3;
                swimType = 0;
            }
            int steps = special.getInt("step");
            int calories = special.getInt("cal");
            double distance = special.getDouble("distance");
            boolean notify = special.getBoolean("isnotify");
            // Converts distance per second into distance per hour, e.g. 5.0 over 1800 s gives 5.0
            // / 1800 * 3600 = 10.0. Because distance is a double, a spend_time of 0 gives
            // Infinity, or NaN when distance is also 0, instead of throwing.
            double speed = distance / spendTime * 3600D;
            Date date = new Date(startTime);
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Both strings use the default time zone of the device, so the full start text and the
            // date-only text describe the same local moment.
            String startTimeText = dateTimeFormat.format(date);
            String sportDate = (new SimpleDateFormat("yyyy-MM-dd")).format(date);
            // Mark code is the user id with a generated id appended, e.g. uid 42 gives "42"
            // followed by the generated value.
            String markCode = (new StringBuilder(String.valueOf(SportsApp.getInstance().getSportUser().getUid()))).append(IdGenerator.generateId()).toString();
            service.loadSportDetail(sportDate, startTimeText);
            RecordDatabase recorddatabase = RecordDatabase.getInstance(service.getApplicationContext());
            android.content.ContentValues contentvalues = new android.content.ContentValues();
            contentvalues.put("uid", Integer.valueOf(service.app.getSportUser().getUid()));
            contentvalues.put("taskId", Integer.valueOf(0));
            contentvalues.put("sport_type", Integer.valueOf(sportType));
            contentvalues.put("sport_start_time", startTimeText);
            contentvalues.put("sport_time", Integer.valueOf(spendTime));
            contentvalues.put("sport_step", Integer.valueOf(steps));
            contentvalues.put("sport_distance", Double.valueOf(distance));
            contentvalues.put("sport_calories", Integer.valueOf(calories));
            contentvalues.put("sport_isupload", Integer.valueOf(-1));
            contentvalues.put("sport_date", sportDate);
            contentvalues.put("sport_swim_type", Integer.valueOf(swimType));
            contentvalues.put("sport_device", Integer.valueOf(1));
            contentvalues.put("sport_speed", Double.valueOf(speed));
            contentvalues.put("sport_taskid", Integer.valueOf(0));
            contentvalues.put("sport_lat_lng", "");
            contentvalues.put("sport_markcode", markCode);
            // The returned id is only logged and not checked, so the notification and goal steps
            // run whatever the insert returns.
            int insertId = recorddatabase.insertRecord(contentvalues, Boolean.valueOf(true));
            Log.i("ContentValues1", (new StringBuilder("wmh values:")).append(contentvalues).toString());
            Log.i("insert1---", (new StringBuilder("wmh insert id=")).append(insertId).toString());
            // The watch's "isnotify" flag decides whether the user is alerted; title and body text
            // come from string resources.
            if(notify)
            {
                NotificationManager notificationmanager = (NotificationManager)service.getSystemService("notification");
                Notification notification = new Notification(0x7f0200ab, service.getResources().getString(0x7f0902c1), System.currentTimeMillis());
                int defaults = notification.defaults;
                notification.defaults = defaults | 1;
                notification.flags = 16;
                String title = service.getResources().getString(0x7f090019);
                (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date());
                String content = service.getResources().getString(0x7f0902c1);
                Intent intent = new Intent();
                // With map type 0 the target screen depends on the watch's state: 1 opens the task
                // detail screen, any other value opens the history list.
                if(service.app.mCurMapType == 0)
                {
                    android.content.Context appContext = service.getApplicationContext();
                    Class targetClass;
                    if(state == 1)
                        targetClass = SportTaskDetailActivityGaode.class;
                    else
                        targetClass = HistoryAllActivity.class;
                    intent.setClass(appContext, targetClass);
                }
                // These extras repeat the task id 0, formatted start time and user id written into
                // the record above, so the opened screen gets the same values.
                intent.putExtra("taskid", 0);
                intent.putExtra("startTime", startTimeText);
                intent.putExtra("uid", service.app.getSportUser().getUid());
                PendingIntent pendingintent = PendingIntent.getActivity(service.getApplicationContext(), 0, intent, 0x8000000);
                notification.setLatestEventInfo(service.getApplicationContext(), title, content, pendingintent);
                // A fixed notification id means a newer special-sport notification replaces the
                // earlier one instead of adding a second.
                notificationmanager.notify(0x64, notification);
            }
            int uid = service.app.getSportUser().getUid();
            // The goal distance is read from the per-user preferences file named "sports" plus the
            // uid, and is 0 when never set.
            int sportGoal = service.getSharedPreferences((new StringBuilder("sports")).append(uid).toString(), Context.MODE_PRIVATE).getInt("editDistance", 0);
            Log.v("CustomModule", (new StringBuilder("wmh typeId=")).append(sportType).append(" sportGoal=").append(sportGoal).append(" startTime=").append(startTimeText).append(" start_time=").append(startTime).append(" uid=").append(uid).toString());
            // The start time is passed twice: as the formatted text and as whole epoch seconds,
            // e.g. 12345678 ms becomes "12345".
            FormatUtil.recordSportGoal(service.getApplicationContext(), sportType, sportGoal, startTimeText, (new StringBuilder(String.valueOf(startTime / 1000L))).toString(), uid, null);
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }

    public boolean isCreated()
    {
        return created;
    }

    /**
     * The base class is called first, then the link state is copied into service.running, which
     * SportsSyncTask checks before sending user info.
     */
    protected void onConnectionStateChanged(boolean isConnected)
    {
        super.onConnectionStateChanged(isConnected);
        service.running = isConnected;
        if(isConnected)
        {
            Cursor cursor = null;
            // Rows in this delete queue are sent to the watch on each connect.
            DeleteQueueDatabase deletequeuedatabase = DeleteQueueDatabase.getInstance(service.getApplicationContext());
            // Any exception, such as a failed send, ends the loop at that row and leaves it and
            // the rows after it in the queue.
            try {
            	cursor = deletequeuedatabase.queryAll();
				if ((cursor != null) && (cursor.getCount() > 0)
						&& (cursor.moveToFirst())) {
					do {
						String s = cursor.getString(cursor
								.getColumnIndexOrThrow("name"));
						SyncData lSyncData = new SyncData();
						// An empty name means delete everything: it sends "deleteallpri" and
						// clears the whole queue on success; any other name sends "deletepri" with
						// that name and removes only that row. A row is removed only when send
						// returns true, so a refused send stays queued for the next connect.
						if ("".equals(s)) {
							lSyncData.putString("type", "deleteallpri");
							if (service.syncClient.send(lSyncData))
								deletequeuedatabase.deleteAll();
						} else {
							lSyncData.putString("type", "deletepri");
							lSyncData.putString("delete", s);
							if (service.syncClient.send(lSyncData))
								deletequeuedatabase.delete(s);
						}
					} while (cursor.moveToNext());
				}
            } catch (Exception e) {
			}finally{
				// Runs after success or any exception, closing the cursor before the database
				// handle.
				if (cursor != null)
					cursor.close();
                deletequeuedatabase.close();
			}
            // Weather is requested only on connect, after the queue has been processed.
            service.requestWeather();
        }
        Log.i("CustomModule", (new StringBuilder("mmconnect")).append(isConnected).toString());
    }

    protected void onCreate()
    {
        Log.e("CustomModule", "is created");
        created = true;
    }

    /**
     * Handles every message from the watch. The branch is chosen by exact match on "type"; an
     * unknown or missing type matches none of them, but the seeding above and the upload flag
     * below still run.
     */
    protected void onRetrive(SyncData syncdata)
    {
        
        DailyRecordDatabase dailyrecorddatabase = DailyRecordDatabase.getInstance(service.getApplicationContext());
        SharedPreferences sharedpreferences = service.getSharedPreferences("sport_data", Context.MODE_PRIVATE);
        // service.synced receives the "isfirst" flag, which stays true until the seeding below has
        // run once.
        service.synced = sharedpreferences.getBoolean("isfirst", true);
        // Seeds a type 0 row for today's date, a "00:00:00" timer and zeroed step, distance and
        // calorie values, then clears "isfirst" so later messages skip this block.
        if(service.synced)
        {
        	ContentValues typeValues = new ContentValues();
        	typeValues.put("date", service.getCurrentDate());
        	typeValues.put("type", Integer.valueOf(0));
        	dailyrecorddatabase.insertType(typeValues);
            android.content.ContentValues timerValues = new android.content.ContentValues();
            timerValues.put("timer", "00:00:00");
            dailyrecorddatabase.insertTimer(timerValues);
            android.content.ContentValues fixedValues = new android.content.ContentValues();
            fixedValues.put("step", "0");
            fixedValues.put("dis", "0.000");
            fixedValues.put("cal", "0");
            dailyrecorddatabase.insertFixedValue(fixedValues);
            android.content.SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putBoolean("isfirst", false);
            editor.commit();
        }
        String s = syncdata.getString("type");
        Log.i("CustomModule", (new StringBuilder("type=")).append(s).toString());
        // Step values are only forwarded to the count listener when one is registered; nothing is
        // stored.
        if("steps".equals(s))
        {
            int stepValue = syncdata.getInt("stepvalue");
            if(service.countListener != null)
            {
                Log.i("CustomModule", (new StringBuilder("mCallback")).append(stepValue).toString());
                service.countListener.onCountUpdate(stepValue);
            }
        }
        else
        if("search".equals(s))
        {
            String searchJson = syncdata.getString("search");
            try
            {
                JSONObject jsonobject = new JSONObject(searchJson);
                // "startsearch" opens the warning screen from the service and "searchfinish" ends
                // the search there; a message carrying both keys does both, in that order.
                if(jsonobject.has("startsearch"))
                {
                    Intent intent = new Intent(service, WarnActivity.class);
                    intent.addFlags(0x10000000);
                    service.getBaseContext().startActivity(intent);
                }
                if(jsonobject.has("searchfinish"))
                    WarnActivity.finishSearch();
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
        }
        else
        if("weather".equals(s))
            service.requestWeather();
        else
        if("specialsports".equals(s))
        {
            String specialSports = syncdata.getString("specialsports");
            handleSpecialSports(specialSports);
        }
        else
        if("specialtype".equals(s))
        {
            int specialType = syncdata.getInt("specialtype");
            String specialDate = syncdata.getString("specialdate");
            Log.i("typedate", (new StringBuilder("stype:")).append(specialType).append("sdate:").append(specialDate).toString());
            android.content.ContentValues typeValues = new android.content.ContentValues();
            typeValues.put("date", specialDate);
            typeValues.put("type", Integer.valueOf(specialType));
            dailyrecorddatabase.updateType(typeValues);
            Log.i("CustomModule", (new StringBuilder("stype")).append(specialType).append(",").append(specialDate).toString());
            if(service.syncListener != null)
                service.syncListener.onPrivateMessage(specialType, specialDate);
        }
        else
        if("stopsearch".equals(s))
            SreachDevice.reset();
        else
        if("specialtime".equals(s))
        {
            // The timer string replaces the stored timer and is then passed to the listener's
            // onSearchResult.
            String timer = syncdata.getString("specialtime");
            Log.i("typedate", (new StringBuilder("timer:")).append(timer).toString());
            android.content.ContentValues timerValues = new android.content.ContentValues();
            timerValues.put("timer", timer);
            dailyrecorddatabase.updateTimer(timerValues);
            if(service.syncListener != null)
                service.syncListener.onSearchResult(timer);
        }
        else
        if("fixedvalue".equals(s))
        {
            // All three totals stay strings from message to database; the listener gets steps,
            // distance and calories through three separate callbacks, in that order.
            String distance = syncdata.getString("dis");
            String steps = syncdata.getString("step");
            String calories = syncdata.getString("cal");
            Log.i("typedate", (new StringBuilder("dis:")).append(distance).append("step:").append(steps).append("cal:").append(calories).toString());
            android.content.ContentValues fixedValues = new android.content.ContentValues();
            fixedValues.put("step", steps);
            fixedValues.put("dis", distance);
            fixedValues.put("cal", calories);
            dailyrecorddatabase.updateFixedValue(fixedValues);
            if(service.syncListener != null)
            {
                service.syncListener.onDeviceFound(steps);
                service.syncListener.onSyncUser(distance);
                service.syncListener.onSportData(calories);
            }
        }
        else
        if("specialheart".equals(s))
        {
            // The heart rate string is only handed to the listener when one is registered; it is
            // not stored.
            String heartRate = syncdata.getString("specialheart");
            if(service.syncListener != null)
                service.syncListener.onSyncFinished(heartRate);
        }
        // Runs after every message, whatever its type, setting "isupload" to false in the per-user
        // "sports" preferences.
        int uid = service.app.getSportUser().getUid();
        SharedPreferences userSportPrefs = service.getSharedPreferences((new StringBuilder("sports")).append(uid).toString(), Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor uploadEditor = userSportPrefs.edit();
        uploadEditor.putBoolean("isupload", false);
        uploadEditor.commit();
    }
}
