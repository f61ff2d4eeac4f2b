/*
 * Robolectric tests of SMSContentProvider through the application's ContentResolver, covering
 * queries, deletes, inserts, updates, search, MIME types and rejection of unknown paths. Every
 * path is appended to the provider's authority. Each test checks both the count a call returns and
 * what later queries see, so the expected numbers rest on the emoticon rows the provider starts
 * with, 35 in the category and post views.
 */
package com.dorrolor.asciitext.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SMSContentProviderTest {

    /**
     * Authority prefix every test URI is built on; the unknown-URI message repeats it in full.
     */
    private static final String BASE = "content://com.dorrolor.asciitext.providers.smscontentprovider/";

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    private static Uri uri(String path) {
        return Uri.parse(BASE + path);
    }

    /**
     * Runs a query and returns its row count, closing the cursor even when getCount throws; with
     * no selection args it passes null rather than an empty array.
     */
    private int count(String path, String selection, String... args) {
        Cursor cursor = resolver.query(uri(path), null, selection, args.length == 0 ? null : args, null);
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    /**
     * Builds one emoticon row with the type written to both col_3 and cat_id, so later selections
     * can match it by either column.
     */
    private static ContentValues emoticon(String text, int type) {
        ContentValues values = new ContentValues();
        values.put("col_1", text);
        values.put("col_3", type);
        values.put("cat_id", type);
        return values;
    }

    @Test
    public void categoryQueriesAndDeletes() {
        Cursor grid = resolver.query(uri("smscategory/4"), SMSContentProvider.defaultProjection,
                "col_3=?", new String[] { "4" }, null);
        // Category 4 filtered by col_3 gives four rows, and the first one's col_1 is "(^_^)".
        assertEquals(4, grid.getCount());
        grid.moveToFirst();
        assertEquals("(^_^)", grid.getString(grid.getColumnIndex("col_1")));
        grid.close();
        assertEquals(35, count("smscategory", null));
        assertEquals(35, count("smspost", null));
        assertEquals(3, count("smscategory/9/post", "col_3=?", "9"));
        assertEquals(1, count("smscategory/1/limit/5", null));
        assertEquals(1, count("wpcategries", "cat_id=?", "3"));

        // Each delete returns the rows it removed: one by _id, then three through the category 1
        // path, after which the limit path for category 1 finds nothing.
        assertEquals(1, resolver.delete(uri("smscategory"), "_id=?", new String[] { "1" }));
        assertEquals(3, resolver.delete(uri("smscategory/1"), null, null));
        assertEquals(0, count("smscategory/1/limit/5", null));
        assertEquals(4, resolver.delete(uri("smscategory/ascii/2"), "col_3=?", new String[] { "2" }));
        assertEquals(1, resolver.delete(uri("smspost/9"), null, null));
        // The remaining count is 35 less each delete's return value, 35 - 1 - 3 - 4 - 1 = 26,
        // which also shows no row was counted by two deletes.
        assertEquals(35 - 1 - 3 - 4 - 1, count("smscategory", null));
    }

    @Test
    public void searchAndTheThreeCharacterSuggestionRule() {
        // The search path takes its term as the single selection argument; "Happy" matches two
        // rows.
        assertEquals(2, count("search", null, "Happy"));
        // A term of three characters, "ppy", gives two suggestions whose column 2 holds the full
        // text; the two-character "py" makes query return null instead of an empty cursor.
        Cursor suggestions = resolver.query(uri(SearchManager.SUGGEST_URI_PATH_QUERY), null, null,
                new String[] { "ppy" }, null);
        assertEquals(2, suggestions.getCount());
        suggestions.moveToFirst();
        assertEquals("Happy new year", suggestions.getString(2));
        suggestions.close();
        assertNull(resolver.query(uri(SearchManager.SUGGEST_URI_PATH_QUERY), null, null,
                new String[] { "py" }, null));
    }

    @Test
    public void latestUpdateTime() {
        Cursor cursor = resolver.query(uri("smsupdatetime"), null, null, null, null);
        cursor.moveToFirst();
        // The update-time path returns one row whose first column holds the latest time,
        // 1300000900 here.
        assertEquals(1300000900L, cursor.getLong(0));
        cursor.close();
    }

    @Test
    public void insertsAndBulkInsert() {
        // All four insert paths store their row, taking category 5 from four rows to eight.
        resolver.insert(uri("smscategory"), emoticon("(a)", 5));
        resolver.insert(uri("smscategory/5"), emoticon("(b)", 5));
        resolver.insert(uri("smscategory/5/post"), emoticon("(c)", 5));
        resolver.insert(uri("wpcategries"), emoticon("(d)", 5));
        assertEquals(8, count("smscategory/5", "col_3=?", "5"));
        // Inserting at CONTENT_URI returns that URI with "/1" appended, yet category 5 stays at
        // eight rows.
        Uri changed = resolver.insert(SMSContentProvider.CONTENT_URI, emoticon("(e)", 5));
        assertEquals(SMSContentProvider.CONTENT_URI + "/1", changed.toString());
        assertEquals(8, count("smscategory/5", "col_3=?", "5"));

        // bulkInsert returns the number of rows added; both go to category 1, raising it from one
        // row to three.
        assertEquals(2, resolver.bulkInsert(uri("smscategory"),
                new ContentValues[] { emoticon("*", 1), emoticon("+", 1) }));
        assertEquals(3, count("smscategory/1/limit/5", "cat_id=?", "1"));
    }

    @Test
    public void updates() {
        ContentValues bookmark = new ContentValues();
        bookmark.put("bookmark", 1);
        // Updates return the rows changed: four with col_3 3, then row 2, for five bookmarked rows
        // in all.
        assertEquals(4, resolver.update(uri("smsfav"), bookmark, "col_3=?", new String[] { "3" }));
        assertEquals(1, resolver.update(uri("smsfav/2"), bookmark, "_id=?", new String[] { "2" }));
        assertEquals(5, count("smsfav", "bookmark=1"));
        assertEquals(1, count("smsfav/2", "bookmark=1 AND col_3=1"));
        assertEquals(1, resolver.update(uri("smscategory"), bookmark, "cat_id=?", new String[] { "1" }));
    }

    @Test
    public void typesAndTheUnknownUri() {
        // List paths report the dir type, and paths ending in an id or a limit report the item
        // type. The two suggestion paths report the SearchManager types.
        String dir = "vnd.android.cursor.dir/vnd.dorrolor.event";
        String item = "vnd.android.cursor.item/vnd.dorrolor.event";
        String[][] types = { { "smscategory", dir }, { "smsfav", dir }, { "smspost", dir },
                { "wpcategries", dir }, { "search", dir }, { "smsupdatetime", dir },
                { "smscategory/3", item }, { "smscategory/ascii/3", item }, { "smsfav/3", item },
                { "wpcategries/3", item }, { "smscategory/3/limit/9", item },
                { SearchManager.SUGGEST_URI_PATH_QUERY, SearchManager.SUGGEST_MIME_TYPE },
                { SearchManager.SUGGEST_URI_PATH_SHORTCUT, SearchManager.SHORTCUT_MIME_TYPE } };
        for (String[] type : types) {
            // The path serves as the assertion message, so a failure names the URI that returned
            // the wrong type.
            assertEquals(type[0], type[1], resolver.getType(uri(type[0])));
        }
        // An unmatched path makes query throw IllegalArgumentException, with "Unknown URI "
        // followed by the full URI as the message.
        try {
            resolver.query(uri("nothing"), null, null, null, null);
            fail("an unknown URI is refused");
        } catch (IllegalArgumentException expected) {
            assertEquals("Unknown URI " + BASE + "nothing", expected.getMessage());
        }
    }
}
