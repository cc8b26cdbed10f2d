/*
 * A single shared SQLite helper keeps one table of unique names. insert adds a name, queryAll
 * reads the names back oldest first, and delete or deleteAll removes them. Each call opens the
 * database on demand through the helper.
 */
package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Private-message conversations deleted on the phone that the watch still has to delete (name; an
 * empty name stands for all of them), kept until the watch is reached.
 */
public class DeleteQueueDatabase extends SQLiteOpenHelper
{
	private static DeleteQueueDatabase instance;

	private DeleteQueueDatabase(Context context)
	{
		// Holding only the application context keeps the shared instance from pinning the Activity
		// or Service that first asked for it.
		super(context.getApplicationContext(), "delete_queue.db", null, 1);
	}

	public static synchronized DeleteQueueDatabase getInstance(Context context)
	{
		if (instance == null)
			instance = new DeleteQueueDatabase(context);
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("create table delete_queue (_id integer primary key autoincrement, name text unique)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

	public void insert(String name)
	{
		ContentValues values = new ContentValues();
		values.put("name", name);
		// With CONFLICT_IGNORE, inserting a name already queued keeps the old row and its _id, so
		// its place in the order is unchanged.
		getWritableDatabase().insertWithOnConflict("delete_queue", null, values, SQLiteDatabase.CONFLICT_IGNORE);
	}

	public Cursor queryAll()
	{
		// Ordering by the autoincrement _id returns names in insertion order; the caller must
		// close the returned cursor.
		return getReadableDatabase().query("delete_queue", null, null, null, null, null, "_id");
	}

	public void delete(String name)
	{
		// Matches the name exactly, so an unqueued name removes nothing.
		getWritableDatabase().delete("delete_queue", "name=?", new String[] { name });
	}

	public void deleteAll()
	{
		getWritableDatabase().delete("delete_queue", null, null);
	}
}
