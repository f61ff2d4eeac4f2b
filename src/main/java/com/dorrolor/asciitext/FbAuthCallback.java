/*
 * Facebook auth listener. When a session starts, it logs success and asks the Graph "me" endpoint
 * for the user's name and picture, passing the reply to ProfileRequestCallback. On a session error
 * it only logs.
 */
package com.dorrolor.asciitext;

import android.os.Bundle;
import android.util.Log;

import com.dorrolor.asciitext.facebook.FbAuthListener;

class FbAuthCallback implements FbAuthListener {

    @Override
    public void onSessionStarted() {
        Log.w(AsciiEmoEditActivity.TAG, "FbAPIsAuthListener auth successs");
        Bundle params = new Bundle();
        params.putString("fields", "name, picture");
        AsciiApplication.facebook.request("me", params, new ProfileRequestCallback());
    }

    @Override
    public void onSessionError(String error) {
        Log.w(AsciiEmoEditActivity.TAG, "FbAPIsAuthListener auth fail - "
                + error);
    }
}
