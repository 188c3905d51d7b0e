/*
 * Opens the app database named and versioned by DbSupport through SQLiteOpenHelper, creating a
 * single message table the first time the database file is made.
 */
package com.solvano.xiaoyou.dta.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBConnection extends SQLiteOpenHelper {

	public DBConnection(Context context) {

		super(context, DbSupport.SYSTEM_DATABASE_NAME, null, DbSupport.SYSTEM_DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// id is the primary key, so inserting a row with an existing id fails.
		String sql = "create table message("
				+ "id integer,"
				+ "type int," + "fromUserId varchar(50),message varchar(1000)," + "toUserId varchar(50),"
				+ "createTime bigint," + "requestId varchar(50),mtype int,status int," + "loginUserId varchar(50),"
				+ "primary key(id));";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
