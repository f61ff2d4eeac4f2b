/*
 * Builds a list of friend names from an FQL JSON array. The array comes either straight from the
 * API_RESPONSE extra or, when isFile is 1, from the app's private file "fb". uids and names are
 * filled in step, so a list position indexes both. A tap sends the "sms" extra as "message" and
 * that friend's uid as "to" in a "feed" call, and a toast reports the outcome.
 */
package com.dorrolor.asciitext.facebook;

import android.app.ListActivity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.a.a.i;
import com.dorrolor.asciitext.AsciiApplication;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the friends of an FQL response (API_RESPONSE, or the private file "fb" when isFile is 1);
 * a tap posts the "sms" text to that friend's wall.
 */
public class FriendsList extends ListActivity {

    private final List<String> uids = new ArrayList<String>();
    private final List<String> names = new ArrayList<String>();
    private String smsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        smsText = getIntent().getStringExtra("sms");
        String response = getIntent().getStringExtra("API_RESPONSE");
        try {
            // When isFile is 1, the file's content replaces whatever the extra held.
            if (getIntent().getIntExtra("isFile", 0) == 1) {
                response = readResponseFile();
            }
            JSONArray friends = new JSONArray(response);
            for (int i = 0; i < friends.length(); i++) {
                // The uid is added before the name. If an object lacks "name", the exception
                // leaves uids one entry longer than names, but every position shown still has its
                // uid.
                uids.add(friends.getJSONObject(i).getString("uid"));
                names.add(friends.getJSONObject(i).getString("name"));
            }
        } catch (JSONException e) {
            // A failure is only logged. The list then shows the names parsed before it, which may
            // be none.
            Log.w("FriendsList", "Unreadable friends list - " + e.getMessage());
        } catch (IOException e) {
            Log.w("FriendsList", "Unreadable friends file - " + e.getMessage());
        }
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }

    private String readResponseFile() throws IOException {
        // openFileInput throws FileNotFoundException, an IOException, when "fb" is absent;
        // onCreate catches it.
        BufferedReader reader = new BufferedReader(new InputStreamReader(openFileInput("fb")));
        try {
            StringBuilder response = new StringBuilder();
            for (String line; (line = reader.readLine()) != null; ) {
                // A newline goes after each line; JSON parsing ignores that whitespace.
                response.append(line).append('\n');
            }
            return response.toString();
        } finally {
            // Closing in finally releases the file even when a read fails.
            reader.close();
        }
    }

    @Override
    protected void onListItemClick(ListView list, View view, final int position, long id) {
        Bundle params = new Bundle();
        params.putString("to", uids.get(position));
        params.putString("message", smsText);
        AsciiApplication.facebook.a(this, "feed", params, new WallPostCallback() {
            @Override
            public void onComplete(Bundle values) {
                toast("Posted to " + names.get(position) + "'s wall");
            }

            @Override
            public void onError(i e) {
                toast("Facebook Error: " + e.getMessage());
            }

            @Override
            public void onCancel() {
                toast("Wall post cancelled");
            }
        });
    }

    private void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
