package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.UserProfile;
import com.valroto.exercise.pedometer.SportTaskDetail;

import java.util.ArrayList;

/**
 * The local store of sport sessions (sport_record), one row per user and start time (and mark code),
 * kept until the server has them (sport_isupload 1). A row comes back as a UserProfile whose fields
 * carry the columns, as the record screens read them: nickname = start time, age = sport type,
 * rank = swim type, level = device, total = seconds, balance = distance, latitude = calories,
 * rating = speed, longitude = heart rate, gifts = steps, status = map type, avatar = mark code,
 * signature = track, fans = upload state, follows = task id on the server.
 */
public class RecordDatabase extends SQLiteOpenHelper
{
	private static final String TABLE = "sport_record";
	private static RecordDatabase instance;

	private RecordDatabase(Context context)
	{
		super(context.getApplicationContext(), "sport_record.db", null, 1);
	}

	public static synchronized RecordDatabase getInstance(Context context)
	{
		if (instance == null)
			instance = new RecordDatabase(context);
		return instance;
	}

	public static RecordDatabase open(Context context)
	{
		return getInstance(context);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("create table " + TABLE + " (_id integer primary key autoincrement, uid integer, taskId integer,"
		                + " sport_type integer, sport_swim_type integer, sport_device integer, sport_start_time text,"
		                + " sport_time integer, sport_step integer, sport_distance real, sport_calories real, sport_speed real,"
		                + " sport_heart_rate real, sport_isupload integer, sport_date text, sport_taskid integer,"
		                + " sport_lat_lng text, sport_map_type integer, sport_markcode text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

	/** Inserts a session; unless force, a session already stored for that user and start time is kept and its id returned. */
	public int insert(ContentValues values, boolean force)
	{
		if (!force)
		{
			UserProfile old = queryByStartTime(values.getAsInteger("uid"), values.getAsString("sport_start_time"));
			if (old != null)
				return old.getId();
		}
		return (int) getWritableDatabase().insert(TABLE, null, values);
	}

	public int insert(ContentValues values, Boolean force)
	{
		return insert(values, force.booleanValue());
	}

	public int insertRecord(ContentValues values, Boolean force)
	{
		return insert(values, force.booleanValue());
	}

	/** Updates the session of that user, start time and mark code; inserts it when force and there is none. */
	public int update(ContentValues values, int uid, String startTime, Boolean force, String markCode)
	{
		UserProfile old = queryByStartAndMark(uid, startTime, markCode);
		if (old == null)
			return force ? insert(values, true) : -1;
		getWritableDatabase().update(TABLE, values, "_id=?", new String[] { String.valueOf(old.getId()) });
		return old.getId();
	}

	public void updateRecord(ContentValues values, String startTime, int id)
	{
		getWritableDatabase().update(TABLE, values, "_id=? and sport_start_time=?", new String[] { String.valueOf(id), startTime });
	}

	public void updateRecordWithKey(ContentValues values, String startTime, String markCode, int id)
	{
		getWritableDatabase().update(TABLE, values, "_id=? and sport_start_time=? and sport_markcode=?",
		                new String[] { String.valueOf(id), startTime, markCode });
	}

	public void saveSport(ContentValues values, String startTime, int uid)
	{
		if (queryByStartTime(uid, startTime) == null)
			insert(values, true);
		else
			getWritableDatabase().update(TABLE, values, "uid=? and sport_start_time=?", new String[] { String.valueOf(uid), startTime });
	}

	public void saveSportWithMarkCode(ContentValues values, String startTime, String markCode, int uid)
	{
		if (queryByStartAndMark(uid, startTime, markCode) == null)
			insert(values, true);
		else
			getWritableDatabase().update(TABLE, values, "uid=? and sport_start_time=? and sport_markcode=?",
			                new String[] { String.valueOf(uid), startTime, markCode });
	}

	public UserProfile queryByStartTime(int uid, String startTime)
	{
		return first("uid=? and sport_start_time=?", String.valueOf(uid), startTime);
	}

	public UserProfile queryByStartAndMark(int uid, String startTime, String markCode)
	{
		return first("uid=? and sport_start_time=? and sport_markcode=?", String.valueOf(uid), startTime, markCode);
	}

	public UserProfile queryByTaskId(int uid, int taskId)
	{
		return first("uid=? and sport_taskid=?", String.valueOf(uid), String.valueOf(taskId));
	}

	/** The sessions of a user on a day, or null when there are none. */
	public ArrayList<UserProfile> queryRecords(int uid, String date)
	{
		ArrayList<UserProfile> list = query("uid=? and sport_date=?", String.valueOf(uid), date);
		return list.isEmpty() ? null : list;
	}

	/** The sessions of a user that the server does not have yet. */
	public ArrayList<UserProfile> getRecordsToUpload(int uid)
	{
		return query("uid=? and sport_isupload<>1", String.valueOf(uid));
	}

	public boolean deleteTask(int taskId)
	{
		return getWritableDatabase().delete(TABLE, "sport_taskid=?", new String[] { String.valueOf(taskId) }) > 0;
	}

	public boolean deleteTaskByStartTime(String startTime)
	{
		return getWritableDatabase().delete(TABLE, "sport_start_time=?", new String[] { startTime }) > 0;
	}

	public void deleteRecord(int uid, String startTime)
	{
		getWritableDatabase().delete(TABLE, "uid=? and sport_start_time=?", new String[] { String.valueOf(uid), startTime });
	}

	/** Deletes the session with that mark code. */
	public void deleteRecord(String markCode)
	{
		getWritableDatabase().delete(TABLE, "sport_markcode=?", new String[] { markCode });
	}

	private UserProfile first(String where, String... args)
	{
		ArrayList<UserProfile> list = query(where, args);
		return list.isEmpty() ? null : list.get(0);
	}

	private ArrayList<UserProfile> query(String where, String... args)
	{
		ArrayList<UserProfile> list = new ArrayList<UserProfile>();
		Cursor c = getReadableDatabase().query(TABLE, null, where, args, null, null, "sport_start_time desc");
		try
		{
			while (c.moveToNext())
			{
				UserProfile p = new UserProfile();
				p.id = c.getInt(c.getColumnIndex("_id"));
				p.setNickname(c.getString(c.getColumnIndex("sport_start_time")));
				p.setAge(c.getInt(c.getColumnIndex("sport_type")));
				p.rank = c.getInt(c.getColumnIndex("sport_swim_type"));
				p.setLevel(c.getInt(c.getColumnIndex("sport_device")));
				p.setTotal(c.getInt(c.getColumnIndex("sport_time")));
				p.setBalance(c.getDouble(c.getColumnIndex("sport_distance")));
				p.setLatitude(c.getDouble(c.getColumnIndex("sport_calories")));
				p.setRating(c.getDouble(c.getColumnIndex("sport_speed")));
				p.setLongitude(c.getDouble(c.getColumnIndex("sport_heart_rate")));
				p.setGifts(c.getInt(c.getColumnIndex("sport_step")));
				p.setStatus(c.getInt(c.getColumnIndex("sport_map_type")));
				p.setAvatar(c.getString(c.getColumnIndex("sport_markcode")));
				p.setSignature(c.getString(c.getColumnIndex("sport_lat_lng")));
				p.fans = c.getInt(c.getColumnIndex("sport_isupload"));
				p.follows = c.getInt(c.getColumnIndex("sport_taskid"));
				list.add(p);
			}
		} finally
		{
			c.close();
		}
		return list;
	}

	/** Keeps a session that the server listed, as uploaded, unless it is stored already. */
	public int insertTask(SportTaskDetail task)
	{
		ContentValues values = new ContentValues();
		values.put("uid", task.getUserId());
		values.put("taskId", task.getTaskId());
		values.put("sport_taskid", task.getTaskId());
		values.put("sport_type", task.getSportsType());
		values.put("sport_start_time", task.getStartTime());
		values.put("sport_date", task.getStartTime().length() >= 10 ? task.getStartTime().substring(0, 10) : "");
		values.put("sport_distance", task.getSportDistance());
		values.put("sport_calories", task.getCalorie());
		values.put("sport_step", task.getStepNum());
		values.put("sport_isupload", 1);
		return insert(values, false);
	}
}
