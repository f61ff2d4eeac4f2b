package com.dorrolor.asciitext.facebook;

import android.content.Context;
import android.content.SharedPreferences;

import com.a.a.b;

/**
 * Keeps the Facebook session's token and expiry in SharedPreferences across starts.
 */
public class SessionStore {

    private static final String TOKEN = "access_token";
    private static final String EXPIRES = "expires_in";
    private static final String KEY = "facebook-session";

    public static boolean save(b session, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString(TOKEN, session.b());
        editor.putLong(EXPIRES, session.c());
        return editor.commit();
    }

    /** Puts the saved token and expiry on the session; true when it is then signed in. */
    public static boolean restore(b session, Context context) {
        SharedPreferences savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        session.a(savedSession.getString(TOKEN, null));
        session.a(savedSession.getLong(EXPIRES, 0));
        return session.a();
    }

    public static void clear(Context context) {
        context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
