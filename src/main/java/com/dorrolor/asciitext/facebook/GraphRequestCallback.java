package com.dorrolor.asciitext.facebook;

import android.util.Log;

import com.a.a.f;
import com.a.a.i;

/**
 * Listener for a Facebook request. Subclasses override either the listener's own a(String,
 * Object), or onSuccess and onFailure, which the listener's calls reach by default.
 */
public class GraphRequestCallback implements f {

    @Override
    public void a(String response, Object state) {
        onSuccess(response, state);
    }

    @Override
    public void a(i error, Object state) {
        onFailure(error, state);
    }

    public void onSuccess(String response, Object state) {
    }

    public void onFailure(i error, Object state) {
        Log.w("GraphRequestCallback", "Request failed - " + error.getMessage());
    }
}
