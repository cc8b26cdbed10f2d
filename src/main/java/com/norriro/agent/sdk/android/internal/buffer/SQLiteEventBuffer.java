/*
 * Stores events durably in one SQLite table, a row per event with its content map saved as Gson
 * JSON. getInstance makes one shared instance that opens the writable database and, when it can, a
 * channel on a lock file in external storage. write inserts a row and prunes the oldest once the
 * table passes 10000 rows. read takes the file lock, opens a transaction and copies then deletes
 * the oldest rows. That transaction stays open until commit keeps the deletions or abort rolls
 * them back, each also releasing the lock when one is held.
 */
package com.norriro.agent.sdk.android.internal.buffer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.StringUtils;
import com.norriro.agent.sdk.android.internal.InternalErrorHandler;
import com.norriro.agent.sdk.android.internal.manager.Event;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.Map;

public class SQLiteEventBuffer extends SQLiteOpenHelper implements EventBuffer {

    private static final String TAG = SQLiteEventBuffer.class.getName();

    private static final String DB_NAME = "event.db";

    private static final String TABLE_NAME = "t_event";

    // Columns
    private static final String SEQUENCE = "sequence";

    private static final String TYPE = "type";

    private static final String AT = "at";

    private static final String SERIAL = "serial";

    private static final String SESSION_ID = "sessionId";

    private static final String ENDUSER_ID = "enduserId";

    private static final String LOCATION = "location";

    private static final String NETWORK = "network";

    private static final String CONTENT = "content";

    private static final int VERSION = 1;

    private Gson gson = new Gson();

    private SQLiteDatabase database;

    /**
     * Volatile so the unlocked null check in getInstance sees a fully built instance.
     */
    private static volatile SQLiteEventBuffer instance;

    private static final Object lock = new Object();

    /**
     * Taken in read and released by commit or abort.
     */
    private FileLock fileLock;

    /**
     * Null when the lock file could not be opened; read, commit and abort then skip locking.
     */
    private FileChannel fileChannel;

    /**
     * Only the first call's Context is used; later calls get the same instance.
     */
    public static SQLiteEventBuffer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    Log.i(TAG, "Init SQLiteBuffer.");
                    instance = new SQLiteEventBuffer(context);
                }
            }
        }
        return instance;
    }

    private SQLiteEventBuffer(Context context) {
        super(context, DB_NAME, null, VERSION);
        // Opening the database for the first time runs onCreate, which makes the table.
        database = this.getWritableDatabase();
        try {
            File sdcard = Environment.getExternalStorageDirectory();
            // Nothing is written to this file; its channel serves only to take an exclusive lock
            // around reads.
            File file = new File(sdcard, "/lock.txt");
            if (!file.exists()) {
                file.createNewFile();
            }
            fileChannel = new FileOutputStream(file).getChannel();
        } catch (IOException e) {
            Log.e(TAG, "message : " + e.getMessage());
            if (e != null && !StringUtils.isNullOrEmpty(e.getMessage())) {
                // Reporting goes through InternalErrorHandler, so its init must have run or
                // getInstance throws.
                InternalErrorHandler.getInstance().onError(e);
            }
        }
    }

    @Override
    public void write(Event event) {
        // Insert and pruning share one transaction, so they take effect together.
        database.beginTransaction();
        String json = gson.toJson(event.getContent());

        ContentValues values = new ContentValues();
        values.put(TYPE, event.getType().toString());
        values.put(SESSION_ID, event.getSessionId());
        values.put(ENDUSER_ID, event.getEnduserId());
        values.put(LOCATION, event.getLocation());
        values.put(SERIAL, event.getSerial());
        values.put(NETWORK, event.getNetwork());
        values.put(AT, event.getAt());
        values.put(CONTENT, json);
        database.insert(TABLE_NAME, null, values);
        Log.d(TAG, "Write event to SQLite, " + event);

        // count runs after the insert, so pruning starts at row 10001: 10001 rows drop to 9001 by
        // removing the 1000 with the smallest at.
        if (count() > 10000) {
            database.execSQL("delete from t_event where sequence in(select sequence from t_event order by at asc limit 1000);");
            Log.d(TAG, "Delete 1000 records from SQLite");
        }

        database.setTransactionSuccessful();
        database.endTransaction();
    }

    // Create a new transaction. Sync read.
    @Override
    public int read(Event[] events) {
        int i = 0;
        if (fileChannel != null) {
            try {
                // lock blocks until the lock is free; if it throws, the error is reported and read
                // continues unlocked.
                this.fileLock = fileChannel.lock();
            } catch (IOException e) {
                Log.e(TAG, "message : " + e.getMessage());
                if (e != null && !StringUtils.isNullOrEmpty(e.getMessage())) {
                    InternalErrorHandler.getInstance().onError(e);
                }
            }
        }
        // Left open on return: the deletes below become permanent only on commit, and abort undoes
        // them so the rows can be read again.
        database.beginTransaction();
        // At most events.length rows, oldest at first.
        Cursor cursor = database.rawQuery("select * from t_event order by at asc limit ?",
                new String[]{String.valueOf(events.length)});
        try {
            while (cursor.moveToNext()) {
                // JSON content is parsed back into a Map; Type.valueOf throws on a name the enum
                // lacks.
                Event event = new Event.Builder()
                        .setType(Event.Type.valueOf(cursor.getString(cursor.getColumnIndex(TYPE))))
                        .setAt(cursor.getLong(cursor.getColumnIndex(AT)))
                        .setSerial(cursor.getString(cursor.getColumnIndex(SERIAL)))
                        .setSessionId(cursor.getString(cursor.getColumnIndex(SESSION_ID)))
                        .setLocation(cursor.getString(cursor.getColumnIndex(LOCATION)))
                        .setEnduserId(cursor.getString(cursor.getColumnIndex(ENDUSER_ID)))
                        .setNetwork(cursor.getString(cursor.getColumnIndex(NETWORK)))
                        .addContent(gson.fromJson(cursor.getString(cursor.getColumnIndex(CONTENT)), Map.class))
                        .build();
                events[i] = event;
                i += 1;
                // Each copied row is deleted by its sequence key inside the open transaction.
                database.delete(TABLE_NAME, "sequence=?", new String[]{cursor.getString(cursor.getColumnIndex(SEQUENCE))});
                Log.d(TAG, "Read event from SQLite," + event);
            }
        } finally {
            cursor.close();
        }
        return i;
    }

    @Override
    public int count() {
        // Counts by loading every row into a cursor and taking its size.
        Cursor cursor = this.getReadableDatabase().rawQuery("select * from " + TABLE_NAME, new String[0]);
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    @Override
    public void commit() {
        // Marking success makes ending the transaction keep read's deletions.
        database.setTransactionSuccessful();
        database.endTransaction();
        if (fileChannel != null) {
            try {
                this.fileLock.release();
            } catch (IOException e) {
                Log.e(TAG, "message : " + e.getMessage());
                if (e != null && !StringUtils.isNullOrEmpty(e.getMessage())) {
                    InternalErrorHandler.getInstance().onError(e);
                }
            }
        }
        Log.d(TAG, "Commit transaction. Delete records from SQLite.");
    }

    @Override
    public void abort() {
        // Ending without marking success rolls back the deletes made by read.
        database.endTransaction();
        if (fileChannel != null) {
            try {
                this.fileLock.release();
            } catch (IOException e) {
                Log.e(TAG, "message : " + e.getMessage());
                if (e != null && !StringUtils.isNullOrEmpty(e.getMessage())) {
                    InternalErrorHandler.getInstance().onError(e);
                }
            }
        }
        Log.d(TAG, "Abort transaction.");
    }

    @Override
    public void close() {
    }

    /**
     * Runs once, when the database file is first created; the autoincrement sequence gives each
     * row the unique key read deletes by.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 创建表格。
        db.execSQL("create table t_event(" +
                SEQUENCE + "  INTEGER primary key AUTOINCREMENT ," +
                TYPE + "      varchar(16) not null ," +
                AT + "        INTEGER     not null ," +
                SERIAL + "    varchar(32) not null ," +
                SESSION_ID + " varchar(32) ," +
                LOCATION + "  varchar(16) ," +
                NETWORK + "  varchar(16) ," +
                ENDUSER_ID + " varchar(32) ," +
                CONTENT + " text not null" +
                ");");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
