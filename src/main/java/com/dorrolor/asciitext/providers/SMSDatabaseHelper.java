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
		InputStream mInput;
		OutputStream mOutput;
		byte[] mBuffer = new byte[1024];
		int mLength;

		try {
			close();
		} catch (RuntimeException e) {
			Log.e("PiiDatabaseHelper",
					"Caught RuntimeException() - Nothing to close");
		}

		AssetManager assets = this.context.getAssets();

		mOutput = new FileOutputStream(databasePath);

		String dbArray[] = assets.list("");
		Arrays.sort(dbArray);

		for (int i = 1; i < 10; i++) {
			String infile = String.format("%d.db", i);
			if (Arrays.binarySearch(dbArray, infile) < 0)
				break; // reached the end of parts;

			Log.e("SMSLIbrary", "creating file -" + infile);
			mInput = assets.open(infile);
			while ((mLength = mInput.read(mBuffer)) != -1) {
				mOutput.write(mBuffer, 0, mLength);
			}
			mInput.close();
		}

		mOutput.close();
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
