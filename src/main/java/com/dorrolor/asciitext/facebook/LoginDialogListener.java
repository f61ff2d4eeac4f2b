/*
 * Forwards each outcome of the login call to SessionNotifier. The Bundle callback becomes a
 * session start and ignores its values. The i and e callbacks become errors that carry the
 * exception message, and the no-argument callback becomes the error "Action Canceled". Only the e
 * path also logs.
 */
package com.dorrolor.asciitext.facebook;

import android.os.Bundle;
import android.util.Log;

import com.a.a.e;
import com.a.a.h;
import com.a.a.i;

final class LoginDialogListener implements h {
    final LoginButton loginButton;

    LoginDialogListener(LoginButton loginButton) {
        this.loginButton = loginButton;
    }

    @Override
    public void a(Bundle values) {
    	SessionNotifier.notifySessionStarted();
    }

    @Override
    public void a(i e) {
    	SessionNotifier.notifySessionError(e.getMessage());
    }

    @Override
    public void a(e e) {
    	Log.w("FBlogin", "Error LoginDialogListener - " + e.getMessage());
    	SessionNotifier.notifySessionError(e.getMessage());
    }

    @Override
    public void a() {
    	SessionNotifier.notifySessionError("Action Canceled");
    }
}
