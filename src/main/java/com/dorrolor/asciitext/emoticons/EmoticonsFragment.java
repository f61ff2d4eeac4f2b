/*
 * Shows one category of emoticons in a grid, loaded from the app's content provider through a
 * cursor loader. onCreate reads the type from the arguments, chooses the fallback label and column
 * count, builds the provider URI and starts the loader. onLoadFinished copies the rows into items,
 * which the adapter reads directly, and refreshes the grid. A long press offers Delete, Copy and
 * Edit, and a tap opens the edit screen. The instance is retained across configuration changes.
 */
package com.dorrolor.asciitext.emoticons;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.ClipboardManager;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.dorrolor.asciitext.AsciiApplication;
import com.dorrolor.asciitext.AsciiEmoEditActivity;
import com.dorrolor.asciitext.R;
import com.dorrolor.asciitext.providers.SMSContentProvider;

import java.util.ArrayList;
import java.util.List;

public class EmoticonsFragment extends SherlockFragment
implements LoaderManager.LoaderCallbacks<Cursor> {

    private EmoticonsAdapter adapter;
    protected GridView gridView;
    /**
     * Category number taken from the "type" argument. It stays 0 when there are no arguments,
     * which gives the default "Ascii Art" label.
     */
    private int type;
    private String logTag = "AsciiTextEmosActivity";
    /**
     * Static, so all instances share it. Each onCreate rewrites it before starting its loader, and
     * onCreateLoader reads it.
     */
    private static Uri categoryUri;
    /**
     * Number of grid columns: 2, or 1 for type 9. It is set in onCreate before the view applies
     * it.
     */
    private int columns = 2;
    /**
     * Filled only by populateItems and cleared on loader reset. The adapter reads this list
     * directly.
     */
    List<EmoticonItem> items = new ArrayList<EmoticonItem>();
    /** This fragment's category name, the fallback label for rows without one. */
    String category;

    /**
     * Turns on the action bar progress spinner, which populateItems turns off when the rows
     * arrive.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        ((SherlockFragmentActivity) getActivity())
                .setSupportProgressBarIndeterminateVisibility(true);
        // Selects rows whose col_3 equals the type as a string, so type 3 matches col_3 = "3".
        return new CursorLoader(getActivity(), categoryUri,
                SMSContentProvider.defaultProjection, "col_3=?",
                new String[] { String.valueOf(type) }, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        populateItems(loader, cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the loaded rows when the loader's cursor is reset.
        items.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState){

        // With no container, no view is built, and onViewCreated does not run.
        if (container == null) {
            return null;
        }
        gridView = (GridView) inflater.inflate(R.layout.showcase_grid, container, false);
        // Applies the column count chosen in onCreate, which runs before onCreateView.
        gridView.setNumColumns(columns);
        return gridView;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        // onContextItemSelected matches items by these exact titles, so the strings must stay
        // identical in both places.
        menu.add("Delete");
        menu.add("Copy");
        menu.add("Edit");
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The menu info gives the long-pressed position and the adapter's item id, which is the
        // row's _id.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
                .getMenuInfo();

        EmoticonItem emoticonItem = (EmoticonItem) adapter.getItem(info.position);
        if (item.getTitle().equals("Delete")) {
            // Deletes through the base smscategory URI rather than the per-type URI, matching the
            // row by its _id.
            Uri uri = Uri
                    .parse("content://com.dorrolor.asciitext.providers.smscontentprovider/smscategory");

            getActivity()
                    .getContentResolver()
                    .delete(uri, "_id=?", new String[] { String.valueOf(info.id) });
            return true;
        } else if (item.getTitle().equals("Copy")) {
            // Before Honeycomb only the older text ClipboardManager exists; later versions set a
            // ClipData instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                ClipboardManager clipboard = (ClipboardManager) getActivity()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(emoticonItem.text);
            } else {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getActivity()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                android.content.ClipData clip = android.content.ClipData
                        .newPlainText("AsciiText", emoticonItem.text);
                clipboard.setPrimaryClip(clip);
            }
            Toast.makeText(getActivity(), "Copied!", Toast.LENGTH_SHORT)
                    .show();
            return true;
        } else if (item.getTitle().equals("Edit")) {
            // Opens the edit screen with the item's text, the same as a plain tap.
            Intent intent = new Intent(getActivity(),
                    AsciiEmoEditActivity.class).putExtra("msg",
                    emoticonItem.text);
            startActivity(intent);
            return true;
        }
        // Delete, Copy and Edit are handled here, so no other fragment gets the selection.
        return super.onContextItemSelected(item);
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is created here, once gridView exists from onCreateView.
        adapter = new EmoticonsAdapter(this, getActivity());
        gridView.setAdapter(adapter);

        gridView.setScrollBarStyle(2);
        // Scrollbars fade out while the grid is idle.
        gridView.setScrollbarFadingEnabled(true);
        // Registers this fragment to build the long-press menu through onCreateContextMenu.
        gridView.setOnCreateContextMenuListener(this);

        gridView.setOnItemClickListener(new EmoticonClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        if(getArguments() != null)
            type = getArguments().getInt("type");

        // Retaining the instance keeps type, category and items across configuration changes such
        // as rotation.
        setRetainInstance(true);

        // The typeface is loaded once and shared through AsciiApplication, and the adapter applies
        // it to titles.
        if(AsciiApplication.typeface == null)
            AsciiApplication.typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/f.ttf");

        // Types 1 to 9 map to category names, and type 9 also switches to one column. Any other
        // value, including 0, falls back to "Ascii Art" with two columns.
        switch (type) {
            case 1:
                category = "actions";
                break;
            case 2:
                category = "animals";
                break;
            case 3:
                category = "characters";
                break;
            case 4:
                category = "expression";
                break;
            case 5:
                category = "miscellaneous";
                break;
            case 6:
                category = "object";
                break;
            case 7:
                category = "people";
                break;
            case 8:
                category = "Girls Art";
                break;
            case 9:
                category = "Ascii Art";
                columns = 1;
                break;
            default:
                category = "Ascii Art";
                break;
        }

        categoryUri = Uri
                .parse("content://com.dorrolor.asciitext.providers.smscontentprovider/smscategory");
        // Appends the type, so type 2 gives .../smscategory/2.
        categoryUri = Uri.parse(categoryUri.toString() + "/" + type);

        // initLoader reuses an existing loader with id 1 and its last data instead of starting a
        // new query.
        getLoaderManager().initLoader(1, null, this);
    }



    public void populateItems(Loader<Cursor> loader, Cursor cursor) {
        // Rebuilds the list from scratch on every load, so no stale entries remain.
        items.clear();

        // A null or empty cursor leaves items empty, and the grid is still refreshed below.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                EmoticonItem emoticonItem = new EmoticonItem(this);
                // Column indexes are looked up by name on each row: col_1 holds the emoticon text
                // and col_2 its label.
                emoticonItem.id = cursor.getInt(cursor
                        .getColumnIndex("_id"));
                emoticonItem.text = cursor.getString(cursor
                        .getColumnIndex("col_1"));

                String label = cursor.getString(cursor
                        .getColumnIndex("col_2"));

                // Fall back to the category name when the row has no label
                if(label == null)
                    label = category;

                emoticonItem.label = label;

                items.add(emoticonItem);

            } while (cursor.moveToNext());
        }

        ((SherlockFragmentActivity) getActivity())
                .setSupportProgressBarIndeterminateVisibility(false);
        // Runs after the spinner is turned off and redraws the grid from the new items.
        adapter.notifyDataSetChanged();
    }

}
