/*
 * Opens the app's SQLite file through SQLiteOpenHelper and, when the helper reports that the file
 * was just created, overwrites it with numbered database parts shipped in assets. prepareDatabase
 * forces an open so that onCreate or onUpgrade can set the flags, then acts on them, so callers
 * must run it before relying on the data. The path and name fields are static and shared by all
 * instances.
 */
package com.dorrolor.asciitext.providers;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class SMSDatabaseHelper extends SQLiteOpenHelper {
	public static String databasePath;
	private static String backupPath;
	public static String databaseName;
	private boolean created = false;
	private boolean upgraded = false;

	String collectionSuffix = ".smscollection";
	private final Context context;
	public int version = 0;

	public SMSDatabaseHelper(Context context, String name,
			Integer dbVersion) {

		super(context, name, null, dbVersion);

		databaseName = name;
		this.context = context;
		this.version = dbVersion;

		databasePath = this.context.getDatabasePath(databaseName)
				.getAbsolutePath();
		backupPath = databasePath + "_old";

	}

	public void prepareDatabase() {
		getWritableDatabase();
		// created is set by onCreate during the getWritableDatabase call just above.
		if (this.created) {
			try {
				this.copyDatabaseFromAssets();

			} catch (IOException e) {
				e.printStackTrace();
				throw new Error("Error copying database");
			}
		} else if (this.upgraded) {
			Log.d("SMSDatabaseHelper", "Upgrading database to " + this.version);
		}
	}

	// Concatenates the asset parts 1.db, 2.db, ... into the database file.
	private void copyDatabaseFromAssets() throws IOException {
		InputStream input;
		OutputStream output;
		byte[] buffer = new byte[1024];
		int length;

		try {
			// Closes the helper's connection before the file underneath it is overwritten.
			close();
		} catch (RuntimeException e) {
			Log.e("PiiDatabaseHelper",
					"Caught RuntimeException() - Nothing to close");
		}

		AssetManager assets = this.context.getAssets();

		output = new FileOutputStream(databasePath);

		String[] assetNames = assets.list("");
		// Sorting is required because binarySearch only works on a sorted array.
		Arrays.sort(assetNames);

		// Parts 1.db to 9.db are appended in order, stopping at the first missing one; with 1.db,
		// 2.db and 4.db present, only the first two are copied.
		for (int i = 1; i < 10; i++) {
			String part = String.format("%d.db", i);
			if (Arrays.binarySearch(assetNames, part) < 0)
				break; // reached the end of parts;

			Log.e("SMSLIbrary", "creating file -" + part);
			input = assets.open(part);
			while ((length = input.read(buffer)) != -1) {
				output.write(buffer, 0, length);
			}
			input.close();
		}

		output.close();
		// Reopens the copied file and closes it again, so later callers get a fresh connection to
		// the new contents.
		getWritableDatabase().close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		created = true;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		upgraded = true;
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}

}
