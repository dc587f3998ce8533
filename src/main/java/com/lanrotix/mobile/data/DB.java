/*
 * Runs raw SQL through the database that DBHelper provides. Save, update and delete all pass their
 * statement to excSQL, which runs it in its own transaction and then closes the connection. Query
 * copies the content column of each result row into a list, then closes the cursor and the
 * database. Each call asks the helper for the database again, so the db field only holds the one
 * opened last.
 */
package com.lanrotix.mobile.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DB {
	SQLiteDatabase db  = null;
	private DBHelper helper;

	public DB(Context context) {
		helper = new DBHelper(context);
	}

	public void excSQL(String sql, SQLiteDatabase mydb) {
		SQLiteDatabase writabledb = this.getWritabledb();
		writabledb.beginTransaction();
		try {
			writabledb.execSQL(sql);
			writabledb.setTransactionSuccessful();
			writabledb.endTransaction();
		} catch (Exception ex) {
			
		} finally {
			writabledb.close();
		}
	}


    public void save(String sql){
    	db = this.getWritabledb();
    	excSQL(sql, db);
    }

    public List<String> query(String sql) {
    	db = this.getReadabledb();
		Cursor cursor = null;
		List<String> contents = new ArrayList<String>();
    	try {
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				// Values are read by the column named content, so any query passed in must select
				// that column.
				contents.add(cursor.getString(cursor.getColumnIndex("content")));				
			}
		} catch (Exception ex) {
		} finally {
			cursor.close();
			db.close();
		}
    	return contents;
	}

    public int update(String sql) {
    	db = this.getWritabledb();
		excSQL(sql, db);
		return 0;
	}
	
    public int delete(String sql) {
    	db = this.getWritabledb();
		excSQL(sql, db);
		return 0;
	}

	protected SQLiteDatabase getWritabledb() {
		return helper.getWritableDatabase();
	}

	protected SQLiteDatabase getReadabledb() {
		return helper.getReadableDatabase();
	}
	
	
}
