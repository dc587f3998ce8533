/*
 * Opens the SQLite database named by DbConfig and runs DbConfig.tables once, when the database
 * file is first created.
 */
package com.lanrotix.mobile.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	public DBHelper(Context context) {
		super(context, DbConfig.dbName, null, DbConfig.dbVersion);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// execSQL runs one statement, so the whole schema in DbConfig.tables must be a single
		// statement.
		db.execSQL(DbConfig.tables);
	}

	/**
	 * Empty, so raising dbVersion runs this method but changes nothing in the existing schema.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
