/*
 * Reads and writes private messages and comments in SQLite through a DbHelper built from
 * DatabaseManager's open helper. Status-tagged message records go to tb_privatemessageAll by
 * REPLACE statements, and Comment objects go to tb_private_msg via toContentValues. Reads hand
 * DbHelper one of the static row mappers to build PrivateMessage or Comment objects. Batch saves
 * each run in one transaction.
 */
package dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.model.Comment;
import app.model.MessageRecord;
import app.model.PrivateMessage;

import data.DatabaseManager;

import java.util.Iterator;
import java.util.List;

public class SportsDao
{
	private static final RowMapper itemMapper = new ItemRowMapper();
	
	private static final RowMapper messageMapper = new PrivateMessageRowMapper();
	
	private static final RowMapper commentMapper = new CommentRowMapper();
	
	private DbHelper dbHelper = null;

	public SportsDao(Context context)
	{
		Log.d("SportsDAO", "SportsDAO initial");
		this.dbHelper = new DbHelper(DatabaseManager.getInstance(context).getOpenHelper());
	}
	
	/**
	 * Builds the column values for tb_private_msg; ownerid is written here though CommentRowMapper
	 * does not read it back.
	 */
	private ContentValues toContentValues(Comment comment)
	{
		ContentValues  values =  new  ContentValues();
		values.put("uid", Integer.valueOf(comment.getUid()));
		values.put("toUid", Integer.valueOf(comment.getToUid()));
		values.put("addTime", Long.valueOf(comment.getAddTime()));
		values.put("commentText", comment.getCommentText());
		values.put("commentWav", comment.getCommentWav());
		values.put("commentDuration", Integer.valueOf(comment.getCommentDuration()));
		values.put("ownerid", Integer.valueOf(comment.getOwnerId()));
		return values;
	}

	// the table name argument is not used, the table is fixed
	public int replaceMessage(String tablename, MessageRecord messageRecord, String status)//存
	{
		SQLiteDatabase db = dbHelper.getDatabase(true);
		try
		{
			// REPLACE deletes a row that conflicts on a unique key before inserting, so counts,
			// absent from this list, is not carried over.
			String sql = "replace into tb_privatemessageAll"
					+ " (sex,uimg,name,birthday,uid,addTime,touid,status) "
					+ "values (?,?,?,?,?,?,?,?)";
			db.execSQL(sql, new Object[] { messageRecord.getSex(),
					messageRecord.getUimg(),
					messageRecord.getName(),
					messageRecord.getBirthday(), messageRecord.getUid(),
					messageRecord.getAddTime(), messageRecord.getTouid(),
					status });
		}
		catch (Exception e)
		{
			// Errors are only printed; the method returns 0 in either case.
			e.printStackTrace();
		}
		return 0;
	}
	// 保存所有
	public int saveMessages(String tablename, List list, String status)//存
	{
		SQLiteDatabase db = dbHelper.getDatabase(true);
		try
		{
			// An exception, such as a non-MessageRecord element, skips setTransactionSuccessful,
			// so endTransaction rolls back every row and -1 is returned.
			db.beginTransaction();
			for (Object messageRecord : list) // 得到所有数据
			{
				
				String sql = "replace into tb_privatemessageAll"
						+ " (sex,uimg,name,birthday,uid,addTime,counts,touid,status) "
						+ "values (?,?,?,?,?,?,?,?,?)";
				db.execSQL(sql, new Object[] { ((MessageRecord) messageRecord).getSex(),
						((MessageRecord) messageRecord).getUimg(),
						((MessageRecord) messageRecord).getName(),
						((MessageRecord) messageRecord).getBirthday(), ((MessageRecord) messageRecord).getUid(),
						((MessageRecord) messageRecord).getAddTime(), ((MessageRecord) messageRecord).getCounts(), ((MessageRecord) messageRecord).getTouid(),
						status });
			}
			db.setTransactionSuccessful();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return -1;
		}
		finally {
			db.endTransaction();
		}
		return 0;
	}
	
	public boolean saveLatestMessages(List list)
	{
		int i = 0;
		SQLiteDatabase db = this.dbHelper.getDatabase(true);
		try
		{
			db.beginTransaction();
			Iterator iterator = list.iterator();
			while (iterator.hasNext())
			{
				Comment comment = (Comment) iterator.next();
				// replace returns -1 on a failed row instead of throwing; such rows are skipped
				// and uncounted while the rest still commit.
				long l = db.replace("tb_private_msg", null, toContentValues(comment));
				if (-1L == l)
				{
					Log.d("SportsDAO", "insert to db failed, msg=" + comment.toString());
					continue;
				}
				i++;
				Log.d("SportsDAO", "insert to db SUCCESSFULLY, msg=" + comment.toString());
			}
			db.setTransactionSuccessful();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			i = 0;
		}
		finally
		{
			db.endTransaction();
		}
		// Three comments with one failed replace give 2 and true; an empty list or an exception
		// gives false.
		return i > 0;
	}
	
	public long saveMessage(Comment comment)
	{
		SQLiteDatabase db = dbHelper.getDatabase(true);
		// Insert outside any transaction; returns the row id, or -1 on failure such as a key
		// conflict.
		return db.insert("tb_private_msg", null, toContentValues(comment));
	}

	public PrivateMessage queryPrivateMessage(String tablename, int id, String status)//读
	{
		return dbHelper.queryForObject(messageMapper, tablename, id, status);
	}
	// 读取所有
	public List queryPrivateMessages(String tablename, int id)//读
	{
		 return dbHelper.queryForList(messageMapper, tablename, id);
	}

	public List findComments(String sql, String[] mid)//读
	{
		// The caller supplies the whole SQL; mid fills its ? placeholders, and rows must carry the
		// columns CommentRowMapper reads.
		return dbHelper.query(commentMapper, sql, mid);
	}
	public void updateFlag(String tablename, int uid, int counts)
	{
		dbHelper.updateCounts(tablename, uid, counts);
	}
	public void deletePrivateMessages(String tablename, int id)
	{
		dbHelper.delete(tablename, id);
	}

	/** Deletes the messages between two users, in both directions. */
	public void deleteMessages(String tablename, int uid, int otherUid)
	{
		// For uid 5 and otherUid 9, rows from 5 to 9 and from 9 to 5 are removed.
		dbHelper.getDatabase(true).delete("tb_private_msg", "(uid=? and toUid=?) or (uid=? and toUid=?)", new String[] {
		                String.valueOf(uid), String.valueOf(otherUid), String.valueOf(otherUid), String.valueOf(uid) });
	}
}
