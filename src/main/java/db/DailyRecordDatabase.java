/*
 * Opens one shared helper for daily_record.db and writes each of its three tables through replace.
 * replace empties the table and inserts the given values, so every insert or update method leaves
 * at most one row. Each insert and update pair does the same thing.
 */
package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Today's figures that the watch sends: the day's mode (daily_type: date, type), the running timer
 * (daily_timer: timer) and the fixed totals (daily_fixed: step, dis, cal). Each table holds one row.
 */
public class DailyRecordDatabase extends SQLiteOpenHelper
{
	private static DailyRecordDatabase instance;

	private DailyRecordDatabase(Context context)
	{
		super(context.getApplicationContext(), "daily_record.db", null, 1);
	}

	public static synchronized DailyRecordDatabase getInstance(Context context)
	{
		// Synchronized, so two threads cannot create two helpers for the same file.
		if (instance == null)
			instance = new DailyRecordDatabase(context);
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("create table daily_type (date text, type integer)");
		db.execSQL("create table daily_timer (timer text)");
		db.execSQL("create table daily_fixed (step text, dis text, cal text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

	private void replace(String table, ContentValues values)
	{
		SQLiteDatabase db = getWritableDatabase();
		// The delete is what keeps the table to one row; an update on an empty table would change
		// nothing. The two steps are not in a transaction, so a failing insert leaves the table
		// empty.
		db.delete(table, null, null);
		db.insert(table, null, values);
	}

	public void insertType(ContentValues values)
	{
		replace("daily_type", values);
	}

	public void updateType(ContentValues values)
	{
		replace("daily_type", values);
	}

	public void insertTimer(ContentValues values)
	{
		replace("daily_timer", values);
	}

	public void updateTimer(ContentValues values)
	{
		replace("daily_timer", values);
	}

	public void insertFixedValue(ContentValues values)
	{
		replace("daily_fixed", values);
	}

	public void updateFixedValue(ContentValues values)
	{
		replace("daily_fixed", values);
	}
}
