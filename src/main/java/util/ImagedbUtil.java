/*
 * open() must run before getCursor, because db stays null until then. getCursor reads every row
 * for the column names passed in, normally the ones the three getters return. close() closes the
 * helper's database, and the nested helper creates the table on first use.
 */
package util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 记住的账号和密码（SQLite 表），一行对应一个 QQ。
 */
public class ImagedbUtil {

	private static final String DATABASE_NAME = "accounts.db";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE = "accounts";
	private static final String KEY = "_id";
	private static final String ACCOUNTS = "accounts";
	private static final String PASSWORD = "password";

	private DatabaseHelper helper;
	private SQLiteDatabase db;

	public ImagedbUtil(Context context) {
		helper = new DatabaseHelper(context);
	}

	public ImagedbUtil open() {
		db = helper.getWritableDatabase();
		return this;
	}

	public void close() {
		helper.close();
	}

	/** 查询给出的列，返回的游标已在第一行 */
	public Cursor getCursor(String keyColumn, String accountsColumn, String passwordColumn) {
		Cursor cursor = db.query(TABLE, new String[] { keyColumn, accountsColumn, passwordColumn },
				null, null, null, null, null);
		// On an empty table moveToFirst returns false and there is no current row, so callers must
		// check the count before reading.
		cursor.moveToFirst();
		return cursor;
	}

	public String getKEY() {
		return KEY;
	}

	public String getACCOUNTS() {
		return ACCOUNTS;
	}

	public String getPASSWORD() {
		return PASSWORD;
	}

	/**
	 * Creates the table when the database file is first opened, and recreates it whenever
	 * DATABASE_VERSION changes.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE + " (" + KEY + " INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ ACCOUNTS + " TEXT, " + PASSWORD + " TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// An upgrade drops the table, so every saved row is lost when the version number
			// rises.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE);
			onCreate(db);
		}
	}
}
