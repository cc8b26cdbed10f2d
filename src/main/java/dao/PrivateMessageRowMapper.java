/*
 * Maps one flat row to a PrivateMessage: the user and time columns go into a nested MessageRecord,
 * while status is set on the PrivateMessage itself. The columns match those SportsDao writes into
 * tb_privatemessageAll.
 */
package dao;

import android.database.Cursor;

import app.model.MessageRecord;
import app.model.PrivateMessage;

class PrivateMessageRowMapper implements RowMapper{
	@Override
	public Object mapRow(Cursor cursor, int i) {
		return mapMessage(cursor, i);
	}
	
	public PrivateMessage mapMessage(Cursor cursor, int i){
		PrivateMessage pm = new PrivateMessage();
		
		MessageRecord mr = new MessageRecord();
		mr.setSex(cursor.getString(cursor.getColumnIndex("sex")));
		mr.setUimg(cursor.getString(cursor.getColumnIndex("uimg")));
		mr.setName(cursor.getString(cursor.getColumnIndex("name")));
		mr.setBirthday(cursor.getString(cursor.getColumnIndex("birthday")));
		mr.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
		mr.setTouid(cursor.getInt(cursor.getColumnIndex("touid")));
		mr.setAddTime(cursor.getLong(cursor.getColumnIndex("addTime")));
		mr.setCounts(cursor.getInt(cursor.getColumnIndex("counts")));
		pm.setRecord(mr);
		// status is the one column kept outside MessageRecord; it is the same value passed as
		// status to SportsDao's save methods.
		pm.setStatus(cursor.getString(cursor.getColumnIndex("status")));
		
		return pm;
	}
}
