/*
 * Builds a LinkItem from the current cursor row, reading id, title, imgUrl and url by column name;
 * mapRow forwards to mapItem.
 */
package dao;

import android.database.Cursor;

import app.model.LinkItem;

class ItemRowMapper implements RowMapper{
	@Override
	public Object mapRow(Cursor cursor, int i) {
		return mapItem(cursor, i);
	}
	
	public LinkItem mapItem(Cursor cursor, int i){
		LinkItem obj = new LinkItem();
		
		// Only the cursor's current row is read; moving the cursor is left to the caller.
		obj.setId(cursor.getInt(cursor.getColumnIndex("id")));
		obj.setTitle(cursor.getString(cursor.getColumnIndex("title")));
		obj.setImgUrl(cursor.getString(cursor.getColumnIndex("imgUrl")));
		obj.setUrl(cursor.getString(cursor.getColumnIndex("url")));
		
		return obj;
	}
}
