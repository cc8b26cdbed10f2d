/*
 * Caches SportTaskDetail records in a single shared SQLite table with one row per task id.
 * saveRecord writes a record and replaces any earlier row for the same task, and deleteRecord
 * drops one row by id. queryRecords reads one page of a sport type's rows and rebuilds
 * SportTaskDetail objects from it. Each call opens the database on demand through the helper.
 */
package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valroto.exercise.pedometer.SportTaskDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * The sport history fetched from the server, kept per sport type so the history screen reads pages
 * of it offline (PAGE_SIZE rows a page, newest first; page counts from 0).
 */
public class HistoryDao extends SQLiteOpenHelper
{
	public static final int PAGE_SIZE = 10;
	private static HistoryDao instance;

	private HistoryDao(Context context)
	{
		super(context.getApplicationContext(), "history.db", null, 1);
	}

	public static synchronized HistoryDao getInstance(Context context)
	{
		if (instance == null)
			instance = new HistoryDao(context);
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// task_id is the primary key, so a task is stored at most once; start_time is text, so
		// sorting on it compares strings.
		db.execSQL("create table history (task_id integer primary key, uid integer, sports_type integer, start_time text,"
		                + " times text, sport_time text, distance real, calorie integer, velocity real, heart_rate real,"
		                + " steps integer, latlng text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

	public void saveRecord(SportTaskDetail d)
	{
		ContentValues v = new ContentValues();
		v.put("task_id", d.getTaskId());
		v.put("uid", d.getUserId());
		v.put("sports_type", d.getSportsType());
		v.put("start_time", d.getStartTime());
		v.put("sport_time", d.getSportTime());
		v.put("distance", d.getSportDistance());
		v.put("calorie", d.getCalorie());
		v.put("velocity", d.getSportVelocity());
		v.put("heart_rate", d.getHeartRate());
		v.put("steps", d.getStepNum());
		v.put("latlng", d.getLatlng());
		// CONFLICT_REPLACE deletes any row with this task_id before inserting, so saving a
		// refetched task overwrites it instead of failing or duplicating it.
		getWritableDatabase().insertWithOnConflict("history", null, v, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void deleteRecord(int taskId)
	{
		// An id with no stored row deletes nothing.
		getWritableDatabase().delete("history", "task_id=?", new String[] { String.valueOf(taskId) });
	}

	public List<SportTaskDetail> queryRecords(int sportsType, int page)
	{
		List<SportTaskDetail> list = new ArrayList<SportTaskDetail>();
		// Filters by sport type, sorts on start_time as text in descending order, then skips page
		// times PAGE_SIZE rows; for example page 2 binds limit 10 and offset 20 and returns rows
		// 21 to 30, while a page past the end gives an empty list.
		Cursor c = getReadableDatabase().rawQuery("select * from history where sports_type=? order by start_time desc limit ? offset ?",
		                new String[] { String.valueOf(sportsType), String.valueOf(PAGE_SIZE), String.valueOf(page * PAGE_SIZE) });
		while (c.moveToNext())
		{
			SportTaskDetail d = new SportTaskDetail();
			// Columns are found by name, so the column order of the table does not matter here;
			// the times column is not read back.
			d.setTaskId(c.getInt(c.getColumnIndex("task_id")));
			d.setUserId(c.getInt(c.getColumnIndex("uid")));
			d.setSportsType(c.getInt(c.getColumnIndex("sports_type")));
			d.setStartTime(c.getString(c.getColumnIndex("start_time")));
			d.setSportTime(c.getString(c.getColumnIndex("sport_time")));
			d.setSportDistance(c.getDouble(c.getColumnIndex("distance")));
			d.setCalorie(c.getInt(c.getColumnIndex("calorie")));
			d.setSportVelocity(c.getDouble(c.getColumnIndex("velocity")));
			d.setHeartRate(c.getDouble(c.getColumnIndex("heart_rate")));
			d.setStepNum(c.getInt(c.getColumnIndex("steps")));
			d.setLatlng(c.getString(c.getColumnIndex("latlng")));
			list.add(d);
		}
		// The list already holds copies of every value, so the cursor can be closed before
		// returning.
		c.close();
		return list;
	}
}
