package com.dorrolor.asciitext;

import android.app.Application;
import android.graphics.Typeface;

import com.a.a.b;
import com.dorrolor.asciitext.facebook.SessionNotifier;
import com.dorrolor.asciitext.facebook.SessionStore;

/**
 * Holds what the whole app shares: the emoticon typeface, the one Facebook session and the signed
 * in user's id.
 */
public class AsciiApplication extends Application {

    static final String FACEBOOK_APP_ID = "asciitext";

    /** Loaded once by the first emoticon grid and reused by every adapter. */
    public static Typeface typeface;

    public static b facebook;

    /** Set from the "me" request once the user signs in. */
    public static String userId;

    @Override
    public void onCreate() {
        super.onCreate();
        facebook = new b(FACEBOOK_APP_ID);
        SessionStore.restore(facebook, this);
        SessionNotifier.addSessionStateListener(new FbAuthCallback());
        SessionNotifier.addSessionEndListener(new NoOpSessionListener());
    }
}
