/*
 * Contract for turning one cursor row into an object for DAO queries.
 */
package dao;

import android.database.Cursor;

public interface RowMapper
{
	public Object mapRow(Cursor cursor, int i);
}
