/*
 * Wraps one SQLiteDatabase and runs a query or statement on it, returning rows as string arrays.
 * Each method closes the database after use, so one DbContext serves one call unless setDb
 * supplies a fresh handle.
 */
package com.solvano.xiaoyou.dta.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * sqlite访问工具类
 */
public class DbContext {
	private SQLiteDatabase db;

	public DbContext(SQLiteDatabase db) {
		this.db = db;
	}

	/**
	 * Each row becomes a String[] in column order, read with getString; if the database is already
	 * closed the list comes back empty.
	 */
	public List queryList(String sql, String[] selArgs) {
		List al = new ArrayList();
		if (db.isOpen()) {
			Cursor cs = db.rawQuery(sql, selArgs);
			int count = cs.getColumnCount();
			while (cs.moveToNext()) {
				String ars[] = new String[count];
				for (int i = 0; i < count; i++) {
					ars[i] = cs.getString(i);
				}
				al.add(ars);
			}
			cs.close();
			db.close();
		}
		return al;
	}

	/**
	 * Returns column 0 of the first row, or an empty string when there is no row or the database
	 * is closed.
	 */
	public String queryUnique(String sql, String[] selArgs) {
		String ar = "";
		if (db.isOpen()) {
			Cursor cs = db.rawQuery(sql, selArgs);
			while (cs.moveToNext()) {
				ar = cs.getString(0);
				break;
			}
			cs.close();
			db.close();
		}
		return ar;
	}

	/**
	 * 执行sql语句.
	 */
	public void executeSQL(String sql, String[] params) {
		// Does nothing when the database is closed.
		if (this.db.isOpen()) {
			this.db.execSQL(sql, params);
			this.db.close();
		}
	}

	/**
	 * @return the db
	 */
	public SQLiteDatabase getDb() {
		return db;
	}

	/**
	 * @param db
	 *            the db to set
	 */
	public void setDb(SQLiteDatabase db) {
		this.db = db;
	}

}
