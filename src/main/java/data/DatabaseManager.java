package data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the one open helper of the app database (sports.db) that SportsDao works on: the private
 * message conversations (tb_privatemessageAll, one row per sender) and the messages of each
 * conversation (tb_private_msg).
 */
public class DatabaseManager
{
	private static DatabaseManager instance;
	private final SQLiteOpenHelper openHelper;

	private DatabaseManager(Context context)
	{
		openHelper = new SQLiteOpenHelper(context.getApplicationContext(), "sports.db", null, 1)
		{
			@Override
			public void onCreate(SQLiteDatabase db)
			{
				db.execSQL("create table tb_privatemessageAll (sex text, uimg text, name text, birthday text,"
				                + " uid integer unique, addTime integer, counts integer default 0, touid integer, status text)");
				db.execSQL("create table tb_private_msg (uid integer, toUid integer, addTime integer, commentText text,"
				                + " commentWav text, commentDuration integer, ownerid integer, unique (uid, toUid, addTime))");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
			{
			}
		};
	}

	public static synchronized DatabaseManager getInstance(Context context)
	{
		if (instance == null)
			instance = new DatabaseManager(context);
		return instance;
	}

	public SQLiteOpenHelper getOpenHelper()
	{
		return openHelper;
	}
}
