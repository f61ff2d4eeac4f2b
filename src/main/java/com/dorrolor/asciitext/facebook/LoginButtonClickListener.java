/*
 * Toggles the login state on a click. When loginButton.session.a() returns true, it announces an
 * end request through SessionNotifier and passes the session to a_2 with a
 * LoginButtonSessionListener. Otherwise it calls session.a with the button's activity,
 * permissions, request code and a LoginDialogListener.
 */
package com.dorrolor.asciitext.facebook;

import android.view.View;

import com.a.a.a_2;

/**
 * Handle click to either log in or out, and make the appropriate state updates.
 */
final class LoginButtonClickListener implements View.OnClickListener {
    final LoginButton loginButton;

    LoginButtonClickListener(LoginButton loginButton) {
        this.loginButton = loginButton;
    }

    @Override
    public void onClick(View v) {
        if (loginButton.session.a()) {
            SessionNotifier.notifySessionEndRequested();
            new a_2(loginButton.session).a(loginButton.getContext(),
            	new LoginButtonSessionListener(loginButton));
        } else {
            loginButton.session.a(loginButton.activity,
                    loginButton.permissions,
                    loginButton.requestCode,
                    new LoginDialogListener(loginButton));
        }
    }
}
