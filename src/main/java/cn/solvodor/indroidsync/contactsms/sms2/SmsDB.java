/*
 * Gives callers the two SMS stores. LocalSmsDB deletes rows by id from the system SMS content
 * provider. SyncSmsDB is one SQLite helper shared by the whole process, holding the phone-to-watch
 * id map in sms_sync and the watch's message flags in watch_sms. getSyncSmsDB and getWatchSmsDB
 * return that same instance; the first takes its context from DefaultSyncManager.
 */
package cn.solvodor.indroidsync.contactsms.sms2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import cn.solvodor.indroidsync.DefaultSyncManager;

/**
 * The SMS stores of the sync: the phone's own messages (the SMS provider), the watch's messages as
 * the phone knows them, and the map between phone and watch ids. The last two share one database.
 */
public class SmsDB {
	public SyncSmsDB getSyncSmsDB() {
		return SyncSmsDB.get(DefaultSyncManager.getDefault().getContext());
	}

	public SyncSmsDB getWatchSmsDB(Context context) {
		return SyncSmsDB.get(context);
	}

	/**
	 * Builds a new LocalSmsDB on each call; it holds nothing but the context.
	 */
	public LocalSmsDB getLocalSmsDB(Context context) {
		return new LocalSmsDB(context);
	}

	public static class LocalSmsDB {
		private final Context mContext;

		LocalSmsDB(Context context) {
			mContext = context;
		}

		/**
		 * Returns the provider's count of deleted rows, so 0 means no message had that id.
		 */
		public int deleteOneSmsById(int id) {
			return mContext.getContentResolver().delete(Uri.parse("content://sms"), "_id=?",
					new String[] { String.valueOf(id) });
		}
	}

	public static class SyncSmsDB extends SQLiteOpenHelper {
		private static SyncSmsDB sInstance;

		/**
		 * Built once from the application context, so the helper keeps no shorter-lived context.
		 * The method is synchronized so that two first callers cannot create two helpers.
		 */
		static synchronized SyncSmsDB get(Context context) {
			if (sInstance == null)
				sInstance = new SyncSmsDB(context.getApplicationContext());
			return sInstance;
		}

		private SyncSmsDB(Context context) {
			super(context, "sms_sync.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// phone_id is the primary key, so a phone message maps to at most one watch id.
			// watch_id is not unique.
			db.execSQL("CREATE TABLE sms_sync (phone_id INTEGER PRIMARY KEY, watch_id INTEGER)");
			db.execSQL("CREATE TABLE watch_sms (_id INTEGER PRIMARY KEY, read INTEGER, error_code INTEGER, type INTEGER)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}

		public Cursor queryOneSmsPhoneIdByWatchId(int watchId) {
			return getReadableDatabase().query("sms_sync", new String[] { "phone_id" }, "watch_id=?",
					new String[] { String.valueOf(watchId) }, null, null, null);
		}

		public void updateWatchId(int phoneId, int watchId) {
			ContentValues values = new ContentValues();
			values.put("phone_id", phoneId);
			values.put("watch_id", watchId);
			// replace overwrites any row with the same phone_id. Calling it again for phone 5 with
			// a new watch id therefore moves that mapping instead of adding a second row.
			getWritableDatabase().replace("sms_sync", null, values);
		}

		public int deleteOneSmsById(int watchId) {
			return getWritableDatabase().delete("watch_sms", "_id=?", new String[] { String.valueOf(watchId) });
		}

		public void updateWatchSmsDB(int id, int read, int errorCode, int type) {
			ContentValues values = new ContentValues();
			values.put("_id", id);
			values.put("read", read);
			values.put("error_code", errorCode);
			values.put("type", type);
			// The same replace rule applies here: the row keyed by id is overwritten whole, so all
			// three flags must be passed each time.
			getWritableDatabase().replace("watch_sms", null, values);
		}
	}
}
