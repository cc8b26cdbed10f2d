/*
 * Builds a Comment from the cursor's current row by column name; mapRow forwards here so callers
 * can use it as a generic RowMapper.
 */
package dao;

import android.database.Cursor;

import app.model.Comment;

class CommentRowMapper implements RowMapper{
	@Override
	public Object mapRow(Cursor cursor, int i) {
		return mapComment(cursor, i);
	}
	
	public Comment mapComment(Cursor cursor, int i){
		Comment comment = new Comment();
		
		// The query must return each of these six columns under exactly these names; ownerid is
		// not read back.
		comment.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
		comment.setToUid(cursor.getInt(cursor.getColumnIndex("toUid")));
		comment.setAddTime(cursor.getLong(cursor.getColumnIndex("addTime")));
		comment.setCommentText(cursor.getString(cursor.getColumnIndex("commentText")));
		comment.setCommentWav(cursor.getString(cursor.getColumnIndex("commentWav")));
		comment.setCommentDuration(cursor.getInt(cursor.getColumnIndex("commentDuration")));
		
		return comment;
	}
}
