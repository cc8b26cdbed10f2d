/*
 * Keeps training records in a local SQLite table and offers single-row update, insert and lookup,
 * plus paged listing. One instance is shared process-wide. It opens its SQLiteDatabase lazily on
 * the first call and keeps it in a field until close(), which clears the field so the next call
 * reopens it. Rows are found for update and lookup by user id, start time and mark code together,
 * not by the autoincrement _id.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import cn.solvodor.indroidsync.R;

import java.util.ArrayList;

/**
 * 训练课程数据库类.
 * <p>包括对数据库中表的创建和查询操作，称为数据访问对象(Data Access Object).</p>
 */
public class TrainPlanDatabase extends SQLiteOpenHelper {

	// 单例模式
	private static TrainPlanDatabase instance = null;
	/**
	 * Column names here must match the keys callers put into ContentValues and the names read back
	 * in queryTrainRecords.
	 */
	public String createTableSql = "create table if not exists train_plan_task (" 
			+ "_id integer primary key autoincrement," + "uid integer,"
			+ "train_id integer," + "traintime integer,"
			+ "train_calorie double," + "train_action text,"
			+ "train_position text," + "train_completion integer,"
			+ "train_starttime text," + "train_endtime text,"
			+ "is_total integer," + "is_upload integer," 
			+ "train_markcode text" + ")";
	private SQLiteDatabase database = null;
	private Context context = null;

	/**
	 * Synchronized so two threads cannot both create an instance. Later calls return the first
	 * instance whatever context they pass, so the first context is the one kept for toasts.
	 */
	public static synchronized TrainPlanDatabase getInstance(Context context) {
		if (instance == null) {
			instance = new TrainPlanDatabase(context);
		}
		return instance;
	}

	private TrainPlanDatabase(Context context) {
		super(context, "train_plan.db", null, 1);
		this.context = context;
	}

	/**
	 * 更新某个训练任务的记录.
	 */
	public int updateTrainRecord(ContentValues values, int uid, String starttime, Boolean sta, String markCode) {
		if (database == null) {
			database = getWritableDatabase();
		}
		// update returns the number of changed rows, held here as id. Every row matching all three
		// keys is overwritten, so duplicated keys change several rows at once.
		long id = database.update("train_plan_task", values, 
				"uid=? and train_starttime=? and train_markcode=? ",
				new String[] { Integer.toString(uid), starttime, markCode });
		if (id > 0) {
			// sta only chooses whether a toast is shown; passing false keeps the call silent.
			if (sta) {
				Toast.makeText(context, context.getResources().getString(R.string.database_updatedata_success), Toast.LENGTH_SHORT).show();
			}
			Log.i("数据库更新", "更新数据成功，id=" + id);
		} else {
			if (sta) {
				Toast.makeText(context, context.getResources().getString(R.string.database_updatedata_failed), Toast.LENGTH_SHORT)
						.show();
			}
			Log.i("数据库更新", "更新数据失败，id=" + id);
		}
		return (int) id;
	}

	/**
	 * 将一条训练记录插入到数据库.
	 */
	public int insertTrainRecord(ContentValues values, Boolean sta) {
		if (database == null) {
			database = getWritableDatabase();
		}
		// insert returns the new row id or -1 on error; autoincrement ids start at 1, so any
		// positive value means success.
		int id = (int) database.insert("train_plan_task", null, values);
		if (id > 0) {
			Log.i("数据库插入", "插入数据成功，id=" + id);
			if (sta) {
				Toast.makeText(context, context.getResources().getString(R.string.database_updatedata_success), Toast.LENGTH_SHORT).show();
			}
		} else {
			Log.i("数据库插入", "插入数据失败，id=" + id);
			if (sta) {
				Toast.makeText(context, context.getResources().getString(R.string.database_updatedata_failed), Toast.LENGTH_SHORT).show();
			}
		}
		return id;
	}

	/**
	 * 查询某课程记录.
	 * @param uid 用户Id
	 * @param startTime 开始时间
	 * @param markCode 标记码
	 * @return 查询结果游标
	 */
	public Cursor queryTrainRecord(int uid, String startTime, String markCode) {
		if (database == null) {
			database = getReadableDatabase();
		}
		// The caller owns the returned cursor and must close it.
		return database.rawQuery(
				"select * from train_plan_task where uid=? and train_starttime=? and train_markcode=?",
				new String[] { Integer.toString(uid), startTime, markCode });
	}

	/**
	 * 分页查询训练记录，每页10条，并以列表List形式存储返回.
	 */
	public ArrayList queryTrainRecords(int uid, int pageNum) {
		if (database == null) {
			database = getReadableDatabase();
		}
		ArrayList recordList = new ArrayList();
		// 按照训练开始时间降序排列方式进行查询
		Cursor cursor = null;
		try {
			// The limit clause takes offset then count. Page 2 binds offset 20 and count 10,
			// giving the 21st to 30th rows. Start times are stored as text, so the descending
			// order is by string comparison.
			cursor = database
					.rawQuery(
							"select * from train_plan_task where uid=? order by train_starttime desc limit ?,?",
							new String[] { Integer.toString(uid),
									Integer.toString(pageNum * 10),
									Integer.toString(10) });
			if (cursor.moveToFirst()) {
				do {
					TrainingRecord mRecord = new TrainingRecord();
					Log.e("develop_debug",
							"cursor.getColumnIndex(TRAIN_ENDTIME_S) : "
									+ cursor.getString(cursor
											.getColumnIndex("train_endtime")));
					mRecord.setUserId(cursor.getInt(cursor
							.getColumnIndex("uid")));
					mRecord.setTrainId(cursor.getInt(cursor
							.getColumnIndex("train_id")));
					mRecord.setTrainTime(cursor.getInt(cursor
							.getColumnIndex("traintime")));
					mRecord.setCalorie(cursor.getDouble(cursor
							.getColumnIndex("train_calorie")));
					mRecord.setAction(cursor.getString(cursor
							.getColumnIndex("train_action")));
					mRecord.setPosition(cursor.getString(cursor
							.getColumnIndex("train_position")));
					mRecord.setCompletion(cursor.getInt(cursor
							.getColumnIndex("train_completion")));
					mRecord.setStartTime(cursor.getString(cursor
							.getColumnIndex("train_starttime")));
					mRecord.setEndTime(cursor.getString(cursor
							.getColumnIndex("train_endtime")));
					mRecord.setIsTotal(cursor.getInt(cursor
							.getColumnIndex("is_total")));
					mRecord.setIsUpload(cursor.getInt(cursor
							.getColumnIndex("is_upload")));
					mRecord.setMarkCode(cursor.getString(cursor
							.getColumnIndex("train_markcode")));
					recordList.add(mRecord);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The cursor is closed on every path, including when reading failed.
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return recordList;
	}

	@Override
	public synchronized void close() {
		if (database != null) {
			database.close();
			database = null;
		}
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Caches the handle given while the file is first created, so the call that triggered
		// creation finds the field already set.
		this.database = db;
		db.execSQL(createTableSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
	}
}
