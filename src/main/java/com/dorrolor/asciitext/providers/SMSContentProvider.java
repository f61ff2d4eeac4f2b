/*
 * The provider maps content URIs onto tables of one SQLite database opened through
 * SMSDatabaseHelper. It routes query, insert, bulkInsert, update, delete and getType by the
 * integer code the static UriMatcher returns. onCreate builds the helper, which may copy a
 * prebuilt database from assets, and keeps a writable handle in the database field; query reuses
 * that handle, while the write methods ask the helper for a handle on each call. Search and
 * suggestion requests run substring LIKE queries on the smsbody table, and suggestions are copied
 * into a MatrixCursor with the search-manager columns.
 */
package com.dorrolor.asciitext.providers;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.Html;
import android.util.Log;

import java.util.HashMap;

public class SMSContentProvider extends ContentProvider {
	private static final String AUTHORITY = "com.dorrolor.asciitext.providers.smscontentprovider";

	public static final Uri CONTENT_URI = Uri
			.parse("content://com.dorrolor.asciitext.providers.smscontentprovider/mdb");
	/**
	 * Static and shared by every instance; it is set only in onCreate, so every other method
	 * assumes onCreate succeeded.
	 */
	private static SMSDatabaseHelper dbHelper;

	private static final String USER_NAME = "user_name";

	// This defines the content provider as to what to do for various uri
	// requests
	private static final UriMatcher uriMatcher;
	public static final String[] defaultProjection = new String[] { "_id",
			"col_1", "col_2" };

	private static final String CATEGORY_TABLE = "ascii";

	public static final String[] categoryProjection = { "cat_id",
			"sms_cat_name" };

	// Column names.
	private static final String SMS_CATEGORY_ID = "cat_id";
	private static final String SMS_CATEGORY_NAME = "sms_cat_name";
	private static final String SMS_BODY_ID = BaseColumns._ID;
	private static final String SMS_BODY = "sms_body";
	private static final String BOOKMARK = "bookmark";
	private static final String UPDATE_TIME = "sms_update_time";

	public static final String[] smsProjection = { SMSContentProvider.SMS_BODY_ID,
			SMSContentProvider.SMS_CATEGORY_ID, SMSContentProvider.SMS_CATEGORY_NAME,
			SMSContentProvider.SMS_BODY, SMSContentProvider.BOOKMARK, SMSContentProvider.UPDATE_TIME, USER_NAME };

	/**
	 * Column order must match the order of the array built in buildSuggestionRow, because rows are
	 * added by position.
	 */
	private static final String[] suggestProjection = {
			BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1,
			SearchManager.SUGGEST_COLUMN_TEXT_2,
			SearchManager.SUGGEST_COLUMN_INTENT_DATA,
			SearchManager.SUGGEST_COLUMN_INTENT_ACTION,
			SearchManager.SUGGEST_COLUMN_SHORTCUT_ID };

	/**
	 * Maps each of five column names to itself; only the SMS_SUB_CATEGORY3 and SMS_SUB_POST_ID
	 * query paths install it.
	 */
	private static HashMap<String, String> projectionMap;

	// Integer values used in content URI
	private static final int SMS_MAIN_CATEGORY = 1;
	private static final int SMS_SUB_CATEGORY1 = 2;
	private static final int SMS_SUB_CATEGORY2 = 3;
	private static final int SMS_SUB_CATEGORY3 = 4;
	private static final int SMS_MAIN_POST = 5;
	private static final int SMS_SUB_POST_ID = 6;
	private static final int SMS_FAVOURITE_ID = 7;
	private static final int SMS_FAVOURITE = 8;
	private static final int SMS_SEARCH = 9;
	private static final int WP_MAIN_CATEGORY = 10;
	private static final int WP_SUB_CATEGORY1 = 11;
	private static final int SMS_INPUT_LIMIT = 12;
	private static final int SUGGEST_QUERY = 13;
	private static final int SUGGEST_SHORTCUT_QUERY = 14;
	private static final int SMS_MAX_TIME = 15;

	// The URI matcher.
	static {
		// With NO_MATCH as the root code, any unregistered URI matches as -1 and falls into each
		// method's default branch.
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

		// For database decoration
		uriMatcher.addURI(AUTHORITY,
				"smscategory", SMS_MAIN_CATEGORY);
		// Max time
		uriMatcher.addURI(AUTHORITY,
				"smsupdatetime", SMS_MAX_TIME);

		// For sms library search
		uriMatcher.addURI(AUTHORITY,
				"search", SMS_SEARCH);

		uriMatcher.addURI(AUTHORITY,
				"smscategory/#", SMS_SUB_CATEGORY1);
		// Matches paths such as smscategory/4/limit/20, where both numeric segments are required.
		uriMatcher.addURI(AUTHORITY,
				"smscategory/#/limit/#", SMS_INPUT_LIMIT);
		// For add records to database
		uriMatcher.addURI(AUTHORITY,
				"smscategory/#/post", SMS_SUB_CATEGORY2);
		// Segment 1 may be any text and segment 2 must be numeric; delete uses segment 1 as a
		// table name.
		uriMatcher.addURI(AUTHORITY,
				"smscategory/*/#", SMS_SUB_CATEGORY3);

		uriMatcher.addURI(AUTHORITY,
				"smspost", SMS_MAIN_POST);
		uriMatcher.addURI(AUTHORITY,
				"smspost/#", SMS_SUB_POST_ID);

		uriMatcher.addURI(AUTHORITY,
				"smsfav/#", SMS_FAVOURITE_ID);
		uriMatcher.addURI(AUTHORITY,
				"smsfav/", SMS_FAVOURITE);

		uriMatcher.addURI(AUTHORITY,
				"wpcategries/", WP_MAIN_CATEGORY);
		uriMatcher.addURI(AUTHORITY,
				"wpcategries/#", WP_SUB_CATEGORY1);

		// For search suggestion
		uriMatcher.addURI(AUTHORITY,
				SearchManager.SUGGEST_URI_PATH_QUERY, SUGGEST_QUERY);
		uriMatcher.addURI(AUTHORITY,
				SearchManager.SUGGEST_URI_PATH_SHORTCUT, SUGGEST_SHORTCUT_QUERY);
		// The query text may be appended as an extra segment, but the handler reads it from
		// selectionArgs[0], not from the path.
		uriMatcher.addURI(AUTHORITY,
				SearchManager.SUGGEST_URI_PATH_QUERY + "/*", SUGGEST_QUERY);
		uriMatcher.addURI(AUTHORITY,
				SearchManager.SUGGEST_URI_PATH_SHORTCUT + "/*",
				SUGGEST_SHORTCUT_QUERY);

		projectionMap = new HashMap<String, String>();
		projectionMap.put(BaseColumns._ID, "_id");
		projectionMap.put(SMS_CATEGORY_ID, "cat_id");
		projectionMap.put(SMS_CATEGORY_NAME, "sms_cat_name");
		projectionMap.put(SMS_BODY, "sms_body");
		projectionMap.put(BOOKMARK, "bookmark");
	}

	/**
	 * Opened in onCreate and reopened by query when it is null or has been closed.
	 */
	public SQLiteDatabase database;

	public SMSContentProvider() {
	}

	@Override
	public boolean onCreate() {
		try {

			// Version 1 is passed so that SQLiteOpenHelper can call the helper's onCreate or
			// onUpgrade, which set the flags prepareDatabase acts on.
			dbHelper = new SMSDatabaseHelper(getContext(), "ascii.db", 1);
			// Must run before the handle below is opened, because it may close the helper and
			// overwrite the database file with the asset copy.
			dbHelper.prepareDatabase();
			database = dbHelper.getWritableDatabase();
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
			return true;
		} catch (SQLiteException e) {
			Log.e("SMSContentProvider",
					"Exception in opening Database " + e.getMessage());
			return false;
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		Cursor cursor = null;

		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
		// Every branch that runs a builder query sets its own table, so this value is replaced
		// before use.
		queryBuilder.setTables("notes");

		// Reopens the shared handle if something closed it, for example the helper's close during
		// an asset copy.
		if (database == null || !database.isOpen())
			database = dbHelper.getWritableDatabase();
		switch (uriMatcher.match(uri)) {

		case SUGGEST_QUERY:

			// The typed text arrives as the first selection argument; buildSuggestionCursor
			// returns null for text shorter than three characters.
			return buildSuggestionCursor(selectionArgs[0]);

		case SUGGEST_SHORTCUT_QUERY:

			// cursor is still null here, so shortcut refresh requests get null back.
			return cursor;

		case SMS_SEARCH:
			// These builder settings have no effect on this branch, because the raw SQL below runs
			// directly on the database.
			queryBuilder.setDistinct(true);
			queryBuilder.setTables("ascii");

			// A null first argument falls back to the word "sms".
			String keyword = selectionArgs[0] != null ? selectionArgs[0] : "sms";

			String sql = "select * from smsbody where sms_body LIKE ? ";

			// The keyword is bound as an argument and wrapped in percent signs, so "love" becomes
			// "%love%" and matches it anywhere in sms_body.
			return database.rawQuery(sql, new String[] { "%" + keyword + "%" });

		case SMS_FAVOURITE_ID:
			queryBuilder.setTables("ascii");

			return queryBuilder.query(database, projection, selection,
					selectionArgs, null, null, sortOrder);

		case SMS_MAIN_CATEGORY:

			queryBuilder.setDistinct(true);
			queryBuilder.setTables("ascii");

			return queryBuilder.query(database, projection, selection,
					selectionArgs, null, null, sortOrder);

		case SMS_MAIN_POST:
			queryBuilder.setTables("ascii");

			return queryBuilder.query(database, projection, selection,
					selectionArgs, null, null, sortOrder);

		case SMS_FAVOURITE:
			queryBuilder.setTables("ascii");
			queryBuilder.setDistinct(true);
			return queryBuilder.query(database, projection, selection,
					selectionArgs, null, null, sortOrder);

		case SMS_SUB_CATEGORY1:

			queryBuilder.setDistinct(true);
			queryBuilder.setTables("ascii");

			cursor = queryBuilder.query(database, projection, selection,
					selectionArgs, null, null, sortOrder);

			// Registering the URI lets a later notifyChange on it refresh this cursor; the
			// SMS_SUB_CATEGORY3 delete sends exactly such a notification for smscategory/<cat_id>.
			cursor.setNotificationUri(getContext().getContentResolver(), uri);
			return cursor;

		case SMS_SUB_CATEGORY3:

			queryBuilder.setProjectionMap(projectionMap);
			// The raw path segment is concatenated into the WHERE text, which the builder ANDs
			// with any caller selection; the shared query after the switch runs it.
			queryBuilder.appendWhere(SMS_CATEGORY_ID + "="
					+ uri.getPathSegments().get(1));
			break;

		case SMS_SUB_CATEGORY2:
			queryBuilder.setTables("ascii");

			// The caller's sortOrder is ignored on this path.
			return queryBuilder.query(database, projection, selection,
					selectionArgs, null, null, null);

		case SMS_SUB_POST_ID:
			queryBuilder.setProjectionMap(projectionMap);
			// For smspost/42 this appends post_id=42 before the shared query runs.
			queryBuilder.appendWhere("post_id="
					+ uri.getPathSegments().get(1));
			break;

		case SMS_INPUT_LIMIT:

			queryBuilder.setDistinct(true);
			// Reads the decoration table; the numeric segments of the URI are not used as filters.
			queryBuilder.setTables("decoration");

			cursor = queryBuilder.query(database, projection, selection,
					selectionArgs, null, null, sortOrder);

			cursor.setNotificationUri(getContext().getContentResolver(), uri);
			return cursor;

		case SMS_MAX_TIME:

			// Returns one row with one column, which holds SQL NULL when smsbody is empty.
			String query = "select MAX(sms_update_time) from smsbody";
			return database.rawQuery(query, null);

		case WP_MAIN_CATEGORY:
			queryBuilder.setTables("cats");

			return queryBuilder.query(database, projection, selection,
					selectionArgs, null, null, sortOrder);

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		// Reached only from the SMS_SUB_CATEGORY3 and SMS_SUB_POST_ID cases, which both query the
		// ascii table through the projection map without a sort order.
		queryBuilder.setTables(TABLE_NAME);
		cursor = queryBuilder.query(database, projection, selection,
				selectionArgs, null, null, null);

		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	/**
	 * Builds the search suggestion cursor for messages containing the query.
	 * Returns null when the query is shorter than three characters.
	 */

	private Cursor buildSuggestionCursor(String query) {
		Cursor cursor = null;
		MatrixCursor retMatrixCursor = null;

		try {
			// check to see that the min length is met
			if (query == null || query.length() < 3)
				return retMatrixCursor;

			// Newest messages come first by sms_update_time; the bound pattern works like the
			// SMS_SEARCH one.
			String sqlString = "select * from smsbody where sms_body like ? ORDER BY sms_update_time DESC";

			cursor = database.rawQuery(sqlString, new String[] { "%" + query + "%" });

			retMatrixCursor = new MatrixCursor(suggestProjection);

			if (cursor != null && cursor.moveToFirst()) {
				do {
					// Each match becomes one row: the row id, the query as line one, the message
					// body as line two, the query again as intent data, ACTION_VIEW, and the fixed
					// shortcut id "_-1".
					Object[] row = buildSuggestionRow(
							cursor.getString(cursor
									.getColumnIndex(SMS_BODY_ID)), query,
							cursor.getString(cursor.getColumnIndex(SMS_BODY)),
							query, Intent.ACTION_VIEW, "_-1");
					retMatrixCursor.addRow(row);

				} while (cursor.moveToNext());
			}
		} finally {
			// The database cursor is closed even if building a row throws; the MatrixCursor holds
			// its own copies of the values, so it stays usable after this.
			if (cursor != null) {
				cursor.close();
			}
		}
		return retMatrixCursor;
	}

	/**
	 * Helper method to create a single row for the suggestion cursor
	 */
	private Object[] buildSuggestionRow(String id, String text1, String text2,
			String intentData, String intentAction, String shortcutId) {
		// Concatenating with "" turns a null id into the text "null"; Html.fromHtml removes markup
		// and decodes entities, so "a &amp; b" is shown as "a & b".
		return new String[] { "" + id, text1,
				Html.fromHtml(text2).toString(), intentData, intentAction,
				shortcutId };
	}

	@Override
	public String getType(Uri uri) {
		String MIME;

		// dir types are returned for list URIs and item types for id-style URIs; SMS_SUB_CATEGORY2
		// and SMS_SUB_POST_ID are not listed and throw.
		switch (uriMatcher.match(uri)) {
		case SMS_MAIN_CATEGORY:
			MIME = "vnd.android.cursor.dir/vnd.dorrolor.event";
			break;

		case SMS_FAVOURITE:
			MIME = "vnd.android.cursor.dir/vnd.dorrolor.event";
			break;

		case SMS_SUB_CATEGORY1:
			MIME = "vnd.android.cursor.item/vnd.dorrolor.event";

			break;

		case SMS_SUB_CATEGORY3:

			MIME = "vnd.android.cursor.item/vnd.dorrolor.event";

			break;

		case SMS_MAIN_POST:

			MIME = "vnd.android.cursor.dir/vnd.dorrolor.event";
			break;

		case SMS_FAVOURITE_ID:

			MIME = "vnd.android.cursor.item/vnd.dorrolor.event";

			break;

		case WP_SUB_CATEGORY1:

			MIME = "vnd.android.cursor.item/vnd.dorrolor.event";

			break;

		case SMS_INPUT_LIMIT:

			MIME = "vnd.android.cursor.item/vnd.dorrolor.event";

			break;

		case WP_MAIN_CATEGORY:

			MIME = "vnd.android.cursor.dir/vnd.dorrolor.event";
			break;

		case SUGGEST_QUERY:

			MIME = SearchManager.SUGGEST_MIME_TYPE;

			break;

		case SUGGEST_SHORTCUT_QUERY:
			MIME = SearchManager.SHORTCUT_MIME_TYPE;

			break;

		case SMS_SEARCH:

			MIME = "vnd.android.cursor.dir/vnd.dorrolor.event";

			break;
		case SMS_MAX_TIME:
			MIME = "vnd.android.cursor.dir/vnd.dorrolor.event";
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return MIME;
	}

	/**
	 * Static constants, so they can be used from methods placed above this point in the class.
	 */
	private static final String TABLE_NAME = "ascii";
	private static final String TABLE_NAME_CAT_FAVORITE = "decoration";

	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		// Only SMS_MAIN_CATEGORY is handled; any other URI returns 0 without inserting or
		// throwing.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int rowsCount = 0;
		switch (uriMatcher.match(uri)) {
		case SMS_MAIN_CATEGORY:
			// One transaction wraps all rows; if an insert throws, endTransaction runs without the
			// success mark and every row in the batch is rolled back.
			db.beginTransaction();
			try {
				for (ContentValues value : values) {
					db.insert(TABLE_NAME_CAT_FAVORITE, null, value);
					// Counts each attempt, including rows for which insert returned -1 instead of
					// throwing.
					rowsCount++;

				}

				db.setTransactionSuccessful();

			} finally {
				db.endTransaction();
			}
		}
		return rowsCount;

	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {

		switch (uriMatcher.match(uri)) {

		case SMS_MAIN_CATEGORY:
			try {
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				// insertOrThrow raises on constraint errors; the catch logs the error and turns it
				// into a null result.
				db.insertOrThrow(TABLE_NAME, null, values);
			} catch (Exception e) {
				Log.w("tarun>SMSDbAdapter", e.toString());
				return null;
			}

			break;
		case WP_MAIN_CATEGORY:
			try {

				SQLiteDatabase db = dbHelper.getWritableDatabase();

				db.insertOrThrow(TABLE_NAME, null, values);
			} catch (Exception e) {
				Log.w("tarun>SMSDbAdapter", e.toString());
				return null;
			}

			break;

		case SMS_SUB_CATEGORY1:
			try {
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				db.insertOrThrow(TABLE_NAME, null, values);
			} catch (Exception e) {
				Log.w("tarun>SMSDbAdapter", e.toString());
				return null;
			}

			break;

		case SMS_SUB_CATEGORY2:
			try {

				// For smscategory/3/post this yields 3; a parse failure is caught below and
				// returns null.
				int categoryId = Integer
						.valueOf(uri.getPathSegments().get(1));
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				// insertOrThrow returns the new row id of the inserted message.
				long post_id = db.insertOrThrow(TABLE_NAME, null, values);
				if (post_id != -1) {
					// The caller's ContentValues object is cleared and refilled with cat_id and
					// post_id, so the caller sees these values after the call.
					values.clear();
					values.put(SMS_CATEGORY_ID,
							categoryId);
					values.put("post_id", post_id);
				}

			} catch (Exception e) {
				Log.w("tarun>SMSDbAdapter", e.toString());
				return null;
			}
			break;

		default:
			// Only codes without their own case arrive here, so in practice this passes for
			// SMS_SUB_CATEGORY3 or for CONTENT_URI itself; nothing is inserted, and a notification
			// is sent for CONTENT_URI with id 1 appended.
			if (uriMatcher.match(uri) == SMS_SUB_CATEGORY1
					|| uriMatcher.match(uri) == SMS_SUB_CATEGORY3
					|| uri.compareTo(CONTENT_URI) == 0) {
				uri = ContentUris.withAppendedId(CONTENT_URI, 1);
				getContext().getContentResolver().notifyChange(uri, null);
			} else {
				throw new IllegalArgumentException("Unknown URI " + uri
						+ " = " + uri.compareTo(CONTENT_URI));
			}
		}
		// Handled cases return the request URI unchanged rather than a URI for the new row.
		return uri;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		int delCount = 0;

		switch (uriMatcher.match(uri)) {

		case SMS_MAIN_CATEGORY:
			delCount = db.delete(TABLE_NAME, selection, selectionArgs);
			break;

		case SMS_SUB_CATEGORY1:
			// delete the category's decoration rows and its messages
			String categoryId = uri.getPathSegments().get(1);

			// For smscategory/5 this removes cat_id=5 rows from decoration first and then from
			// ascii; the returned count covers only the ascii rows.
			db.delete(TABLE_NAME_CAT_FAVORITE,
					SMS_CATEGORY_ID + "=" + categoryId, selectionArgs);
			delCount = db.delete(TABLE_NAME, SMS_CATEGORY_ID + "=" + categoryId, null);
			break;

		case SMS_SUB_CATEGORY3:
			// delete selected list items

			String tableName = uri.getPathSegments().get(1);
			String cat_id = uri.getPathSegments().get(2);
			// For smscategory/ascii/7 this deletes from table ascii with the caller's selection,
			// then notifies smscategory/7 so cursors from the SMS_SUB_CATEGORY1 query reload.
			delCount = db.delete(tableName, selection, selectionArgs);
			if (delCount > 0) {
				Uri categoryUri = Uri.parse("content://" + AUTHORITY + "/"
						+ "smscategory/" + cat_id);
				getContext().getContentResolver().notifyChange(categoryUri, null);
			}
			break;

		case SMS_SUB_POST_ID:
			// selected post delete
			String post_id = uri.getPathSegments().get(1);
			// For smspost/42 this deletes the ascii row whose _id is 42.
			delCount = db.delete(TABLE_NAME, SMS_BODY_ID + "=" + post_id, null);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// notify all listeners of changes and return itemCount

		getContext().getContentResolver().notifyChange(uri, null);

		return delCount;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {

		// Opens the database object in "write" mode.
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		int count = 0;

		switch (uriMatcher.match(uri)) {
		case SMS_MAIN_CATEGORY:
			// Updates the decoration table, the same table bulkInsert writes to, with the caller's
			// selection.
			count = db.update(TABLE_NAME_CAT_FAVORITE, values, selection, selectionArgs);

			break;

		case SMS_MAIN_POST:
			// Changes nothing and leaves count at 0, but the notification below is still sent.
			break;

		case SMS_FAVOURITE_ID:

			// Does the update and returns the number of rows updated.
			count = db.update(CATEGORY_TABLE, values, selection, selectionArgs);
			break;

		case SMS_FAVOURITE:
			// Both favourite codes update the ascii table with the caller's selection; the id
			// segment of smsfav/# is not applied as a filter.
			count = db.update(CATEGORY_TABLE, values, selection, selectionArgs);

			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		// Notifies observers of the request URI after every handled case, even when no row
		// changed.
		getContext().getContentResolver().notifyChange(uri, null);

		return count;

	}

}
