/*
 * Keeps signed-in accounts in a one-table SQLite database, keyed by account name, and returns them
 * as TencentAccount objects. One writable handle is cached in db and opened lazily through db().
 * close clears it, so the next call reopens the database. Each insert stamps the current time in
 * added, and getAccounts sorts by that time.
 */
package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/** The Tencent Weibo accounts signed in on this phone (tencent_account), used to share and cleared at logout. */
public class AccountDao extends SQLiteOpenHelper
{
	private SQLiteDatabase db;

	public AccountDao(Context context)
	{
		super(context.getApplicationContext(), "tencent_account.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("create table tencent_account (account text primary key, nick_name text, open_id text, access_token text,"
		                + " expires_in text, auth_open_id text, open_key text, app_key text, added integer)");
	}

	/**
	 * Empty, so raising the version leaves the existing table unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

	public void open()
	{
		db = getWritableDatabase();
	}

	private SQLiteDatabase db()
	{
		// Opens the database on first use, so callers need not call open themselves.
		if (db == null)
			open();
		return db;
	}

	public void insert(TencentAccount a)
	{
		ContentValues v = new ContentValues();
		v.put("account", a.getAccount());
		v.put("nick_name", a.getNickName());
		v.put("open_id", a.getOpenId());
		v.put("access_token", a.getAccessToken());
		v.put("expires_in", a.getExpiresIn());
		v.put("auth_open_id", a.getAuthOpenId());
		v.put("open_key", a.getOpenKey());
		v.put("app_key", a.getAppKey());
		v.put("added", System.currentTimeMillis());
		// Because account is the primary key, CONFLICT_REPLACE makes a repeat sign-in replace that
		// row and refresh added, which moves it to the front of a newest-first list.
		db().insertWithOnConflict("tencent_account", null, v, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** The accounts, the latest first when newestFirst. */
	public List<TencentAccount> getAccounts(boolean newestFirst)
	{
		List<TencentAccount> list = new ArrayList<TencentAccount>();
		// No where clause, so every row is returned. Rows with equal added times have no defined
		// order among them.
		Cursor c = db().query("tencent_account", null, null, null, null, null, "added " + (newestFirst ? "desc" : "asc"));
		while (c.moveToNext())
		{
			TencentAccount a = new TencentAccount();
			a.setAccount(c.getString(c.getColumnIndex("account")));
			a.setNickName(c.getString(c.getColumnIndex("nick_name")));
			a.setOpenId(c.getString(c.getColumnIndex("open_id")));
			a.setAccessToken(c.getString(c.getColumnIndex("access_token")));
			a.setExpiresIn(c.getString(c.getColumnIndex("expires_in")));
			a.setAuthOpenId(c.getString(c.getColumnIndex("auth_open_id")));
			a.setOpenKey(c.getString(c.getColumnIndex("open_key")));
			a.setAppKey(c.getString(c.getColumnIndex("app_key")));
			list.add(a);
		}
		c.close();
		return list;
	}

	public void deleteAll()
	{
		db().delete("tencent_account", null, null);
	}

	@Override
	public synchronized void close()
	{
		// Cleared before closing, so that db() reopens instead of handing out a closed handle.
		db = null;
		super.close();
	}
}
