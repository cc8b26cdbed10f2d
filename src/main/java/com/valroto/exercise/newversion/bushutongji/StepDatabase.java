package com.valroto.exercise.newversion.bushutongji;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The step counter's store (step_record): one row per user and day (uid, day, step_num, distance,
 * step_Calorie, is_upload, and id, the server's id or -1). Steps counted with no user signed in are
 * kept under uid 0 as pending rows until they are merged into a user's days.
 */
public class StepDatabase extends SQLiteOpenHelper
{
	private static StepDatabase instance;

	private StepDatabase(Context context)
	{
		super(context.getApplicationContext(), "step_record.db", null, 1);
	}

	public static synchronized StepDatabase getInstance(Context context)
	{
		if (instance == null)
			instance = new StepDatabase(context);
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("create table step_record (_id integer primary key autoincrement, uid integer, id integer, step_num integer,"
		                + " distance real, step_Calorie real, day text, is_upload integer, unique (uid, day))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

	public Cursor queryDay(int uid, String day)
	{
		return getReadableDatabase().query("step_record", null, "uid=? and day=?", new String[] { String.valueOf(uid), day }, null,
		                null, null);
	}

	/** Adds a day; unless replace, a day already stored is kept. Returns the row id, or -1. */
	public int insert(ContentValues values, boolean replace)
	{
		return (int) getWritableDatabase().insertWithOnConflict("step_record", null, values,
		                replace ? SQLiteDatabase.CONFLICT_REPLACE : SQLiteDatabase.CONFLICT_IGNORE);
	}

	/** Updates a user's day; inserts it when insertMissing and there is none. Returns the rows changed. */
	public int update(ContentValues values, int uid, String day, boolean insertMissing)
	{
		int rows = getWritableDatabase().update("step_record", values, "uid=? and day=?", new String[] { String.valueOf(uid), day });
		return rows == 0 && insertMissing ? (insert(values, false) == -1 ? 0 : 1) : rows;
	}

	public StepRecord getRecord(int uid, String day)
	{
		Cursor c = queryDay(uid, day);
		try
		{
			return c.moveToFirst() ? record(c) : null;
		} finally
		{
			c.close();
		}
	}

	/** The server id of a user's day, or -1 when the day is not stored. */
	public int getRecordId(int uid, String day)
	{
		StepRecord r = getRecord(uid, day);
		return r == null ? -1 : Math.max(r.getId(), 0);
	}

	/** A user's first stored day, or null. */
	public String getFirstDay(int uid)
	{
		Cursor c = getReadableDatabase().rawQuery("select min(day) from step_record where uid=?", new String[] { String.valueOf(uid) });
		try
		{
			return c.moveToFirst() ? c.getString(0) : null;
		} finally
		{
			c.close();
		}
	}

	/** A day counted with no user signed in, or null. */
	public StepRecord getPendingRecord()
	{
		Cursor c = getReadableDatabase().query("step_record", null, "uid<=0", null, null, null, "day", "1");
		try
		{
			return c.moveToFirst() ? record(c) : null;
		} finally
		{
			c.close();
		}
	}

	public void deletePendingRecord(int uid, String day)
	{
		getWritableDatabase().delete("step_record", "uid=? and day=?", new String[] { String.valueOf(uid), day });
	}

	private static StepRecord record(Cursor c)
	{
		return new StepRecord(c.getInt(c.getColumnIndex("uid")), c.getInt(c.getColumnIndex("id")), c.getInt(c.getColumnIndex("step_num")),
		                c.getDouble(c.getColumnIndex("distance")), c.getDouble(c.getColumnIndex("step_Calorie")),
		                c.getString(c.getColumnIndex("day")), c.getInt(c.getColumnIndex("is_upload")));
	}
}
