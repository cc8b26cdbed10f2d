package dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * SportsDao's access to the app database: opens it and runs the queries whose rows a RowMapper turns
 * into objects. A private-message row belongs to the conversation with user uid and is shown to
 * user touid.
 */
public class DbHelper
{
	private final SQLiteOpenHelper openHelper;

	public DbHelper(SQLiteOpenHelper openHelper)
	{
		this.openHelper = openHelper;
	}

	public SQLiteDatabase getDatabase(boolean writable)
	{
		return writable ? openHelper.getWritableDatabase() : openHelper.getReadableDatabase();
	}

	public List query(RowMapper mapper, String sql, String[] args)
	{
		List list = new ArrayList();
		Cursor cursor = getDatabase(false).rawQuery(sql, args);
		try
		{
			for (int i = 0; cursor.moveToNext(); i++)
				list.add(mapper.mapRow(cursor, i));
		} finally
		{
			cursor.close();
		}
		return list;
	}

	/** The conversation shown to user id with the user of the given name, or null. */
	public <T> T queryForObject(RowMapper mapper, String table, int id, String name)
	{
		List list = query(mapper, "select * from " + table + " where touid=? and name=?",
		                new String[] { String.valueOf(id), name });
		return list.isEmpty() ? null : (T) list.get(0);
	}

	/** The conversations shown to user id, newest first. */
	public List queryForList(RowMapper mapper, String table, int id)
	{
		return query(mapper, "select * from " + table + " where touid=? order by addTime desc",
		                new String[] { String.valueOf(id) });
	}

	public void updateCounts(String table, int uid, int counts)
	{
		getDatabase(true).execSQL("update " + table + " set counts=? where uid=?", new Object[] { counts, uid });
	}

	public void delete(String table, int uid)
	{
		getDatabase(true).delete(table, "uid=?", new String[] { String.valueOf(uid) });
	}
}
