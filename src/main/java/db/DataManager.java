/*
 * Stores heart-rate tests and sleep records in test_record, and a per-user tip index in
 * record_index, through one shared helper for test_record.db. saveRecord writes records after
 * first looking up the user and start time. getRecords and getSleepRecords read them back,
 * splitting the table on the numeric value of effect. The currentUser field links these callers:
 * saveRecordIndex and setCurrentUser set it, while getRecordIndex and records without a uid read
 * it. One of those setters must therefore run before the index is read for a user.
 */
package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.solvodor.indroidsync.SportsApp;

import java.util.ArrayList;
import java.util.List;

import order.RecordIndex;
import order.TestResultRecord;

/**
 * The local store of heart-rate tests and sleep records (test_record, one row per user and start time)
 * and of each user's daily tip index (record_index).
 */
public class DataManager extends SQLiteOpenHelper
{
	private static DataManager instance;
	/**
	 * Must stay in the same order as the getter array in saveRecord, which is paired with it by
	 * index. id and uid are set outside it.
	 */
	private static final String[] COLUMNS = { "record_id", "start_time", "end_time", "rating", "total_seconds", "step_count",
	                "effect", "unique_id", "type", "value", "time", "user_name", "heart_rate", "date", "duration", "result" };
	/**
	 * Starts empty. Only setCurrentUser and saveRecordIndex change it.
	 */
	private String currentUser = "";

	private DataManager(Context context)
	{
		super(context.getApplicationContext(), "test_record.db", null, 1);
	}

	public static synchronized DataManager getInstance(Context context)
	{
		if (instance == null)
			instance = new DataManager(context);
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("create table test_record (id integer primary key autoincrement, uid text, record_id text, start_time text,"
		                + " end_time text, rating text, total_seconds text, step_count text, effect text, unique_id text, type text,"
		                + " value text, time text, user_name text, heart_rate text, date text, duration text, result text)");
		// uid is the primary key, so each user has at most one index row.
		db.execSQL("create table record_index (uid integer primary key, times text, indexs integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

	/** The user whose records are read when a record carries no uid. */
	public void setCurrentUser(String uid)
	{
		currentUser = uid;
	}

	private String uidOf(TestResultRecord r)
	{
		// A record's own uid takes priority over currentUser.
		return r.getUid() == null ? currentUser : r.getUid();
	}

	/** Stores a record; an existing one with that user and start time is replaced when force, else kept. */
	public void saveRecord(boolean force, TestResultRecord r)
	{
		String[] key = { uidOf(r), String.valueOf(r.getStartTime()) };
		SQLiteDatabase db = getWritableDatabase();
		Cursor c = db.rawQuery("select id from test_record where uid=? and start_time=?", key);
		// Only existence matters here, so the cursor is closed before any write.
		boolean exists = c.moveToFirst();
		c.close();
		// Without force, an existing record is left untouched even if its other fields differ.
		if (exists && !force)
			return;
		ContentValues v = new ContentValues();
		v.put("uid", uidOf(r));
		String[] values = { r.getRecordId(), r.getStartTime(), r.getEndTime(), r.getRating(), r.getTotalSeconds(), r.getStepCount(),
		                r.getEffect(), r.getUniqueId(), r.getType(), r.getValue(), r.getTime(), r.getUserName(), r.getHeartRate(),
		                r.getDate(), r.getDuration(), r.getResult() };
		for (int i = 0; i < COLUMNS.length; i++)
			v.put(COLUMNS[i], values[i]);
		// With force, every listed column of the existing row is overwritten, including with null
		// where a getter returns null.
		if (exists)
			db.update("test_record", v, "uid=? and start_time=?", key);
		else
			db.insert("test_record", null, v);
	}

	/** A user's heart-rate tests, newest first. */
	public List<TestResultRecord> getRecords(String uid)
	{
		// Example: effect "72" casts to 72 and lands here, while "0.85" casts to 0.85 and counts
		// as sleep. Non-numeric text casts to 0 and so counts as sleep. A null effect compares as
		// null and appears in neither list.
		return query("cast(effect as real) > 1", uid);
	}

	/** A user's sleep records, newest first. */
	public List<TestResultRecord> getSleepRecords(String uid)
	{
		return query("cast(effect as real) <= 1", uid);
	}

	/** Both kinds keep their value in effect: a sleep score is a fraction, a heart rate is not. */
	private List<TestResultRecord> query(String kind, String uid)
	{
		List<TestResultRecord> list = new ArrayList<TestResultRecord>();
		// kind is pasted into the SQL, so it must stay one of the two fixed conditions; uid is
		// bound. start_time is text, so newest first holds only when times sort correctly as
		// strings.
		Cursor c = getReadableDatabase().rawQuery("select * from test_record where uid=? and " + kind
		                + " order by start_time desc", new String[] { uid });
		while (c.moveToNext())
		{
			TestResultRecord r = new TestResultRecord();
			r.setId(c.getInt(c.getColumnIndex("id")));
			r.setUid(c.getString(c.getColumnIndex("uid")));
			r.setRecordId(c.getString(c.getColumnIndex("record_id")));
			r.setStartTime(c.getString(c.getColumnIndex("start_time")));
			r.setEndTime(c.getString(c.getColumnIndex("end_time")));
			r.setRating(c.getString(c.getColumnIndex("rating")));
			r.setTotalSeconds(c.getString(c.getColumnIndex("total_seconds")));
			r.setStepCount(c.getString(c.getColumnIndex("step_count")));
			r.setEffect(c.getString(c.getColumnIndex("effect")));
			r.setUniqueId(c.getString(c.getColumnIndex("unique_id")));
			r.setType(c.getString(c.getColumnIndex("type")));
			r.setValue(c.getString(c.getColumnIndex("value")));
			r.setTime(c.getString(c.getColumnIndex("time")));
			r.setUserName(c.getString(c.getColumnIndex("user_name")));
			r.setHeartRate(c.getString(c.getColumnIndex("heart_rate")));
			r.setDate(c.getString(c.getColumnIndex("date")));
			r.setDuration(c.getString(c.getColumnIndex("duration")));
			r.setResult(c.getString(c.getColumnIndex("result")));
			list.add(r);
		}
		c.close();
		return list;
	}

	/**
	 * Deletes by row id, so r must come from getRecords or getSleepRecords, which set it.
	 */
	public void deleteRecord(Boolean local, TestResultRecord r)
	{
		getWritableDatabase().delete("test_record", "id=?", new String[] { String.valueOf(r.getId()) });
	}

	public void deleteAllRecords(boolean local, SportsApp app)
	{
		// Removes every test and sleep record of the app's current sport user. record_index is
		// left as it is.
		getWritableDatabase().delete("test_record", "uid=?", new String[] { String.valueOf(app.getSportUser().getUid()) });
	}

	/** The tip index of the current user, or null before the first save. */
	public RecordIndex getRecordIndex()
	{
		Cursor c = getReadableDatabase().rawQuery("select times, indexs from record_index where uid=?", new String[] { currentUser });
		RecordIndex index = null;
		if (c.moveToFirst())
		{
			// Stays null when this user has no row, so callers must handle null.
			index = new RecordIndex();
			index.setTimes(c.getString(0));
			index.setIndex(c.getInt(1));
		}
		c.close();
		return index;
	}

	public void saveRecordIndex(ContentValues values, boolean replace)
	{
		// Set first, so a later getRecordIndex reads this user's row.
		setCurrentUser(values.getAsString("uid"));
		// With replace false, an existing row for this uid is kept; with replace true, it is
		// overwritten.
		getWritableDatabase().insertWithOnConflict("record_index", null, values,
		                replace ? SQLiteDatabase.CONFLICT_REPLACE : SQLiteDatabase.CONFLICT_IGNORE);
	}

	public void updateRecordIndex(ContentValues values, int uid)
	{
		// Unlike saveRecordIndex, this leaves currentUser unchanged, and it does nothing when the
		// user has no row.
		getWritableDatabase().update("record_index", values, "uid=?", new String[] { String.valueOf(uid) });
	}
}
