/*
 * Supplies DbContext instances either over the helper-managed app database or over a database file
 * opened directly from a path, by default one under external storage.
 */
package com.solvano.xiaoyou.dta.db;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.solvano.xiaoyou.XiaoYouApplication;

/**
 * 关系型数据库连接类 提供连接到关系型数据库机制
 */
public class DbSupport {

	public static final String DB_PATH = "/security/db/data.db";
	public static final String SYSTEM_DATABASE_NAME = "wenlu.db";
	public static final int SYSTEM_DATABASE_VERSION = 1;

	/**
	 * Resolved once when the instance is created; setDbPath changes only later getDefaultDB calls.
	 */
	private String dbPath = Environment.getExternalStorageDirectory() + DB_PATH;

	private DBConnection dbConnection;

	public DbSupport() {
		// Creating the helper does not open the database; that happens in getSystemDbContext
		// through getWritableDatabase.
		dbConnection = new DBConnection(XiaoYouApplication.getInstance());
	}

	public DbContext getSystemDbContext() {
		DbContext dbContext = new DbContext(dbConnection.getWritableDatabase());
		return dbContext;
	}

	public DbContext getDefaultDbContext() {
		DbContext dbContext = new DbContext(getDefaultDB());
		return dbContext;
	}

	public DbContext getDbContext(String path) {
		DbContext dbContext = new DbContext(getDB(path));
		return dbContext;
	}

	public SQLiteDatabase getDefaultDB() {
		return getDB(dbPath);
	}

	public SQLiteDatabase getDB(String path) {
		// Opens read-write without the create flag, so a path with no existing file makes
		// openDatabase throw SQLiteException.
		return SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
	}

	public String getDbPath() {
		return dbPath;
	}

	public void setDbPath(String dbPath) {
		this.dbPath = dbPath;
	}

}
