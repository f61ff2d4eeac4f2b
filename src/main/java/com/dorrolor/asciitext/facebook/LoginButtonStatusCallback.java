/*
 * Keeps the button image and the stored session in step with SessionNotifier events. A started
 * session shows the logout image and saves the session, and an ended session clears storage and
 * restores the login image. Errors are only logged. The callback must be registered in both of
 * SessionNotifier's lists to receive all four events.
 */
package com.dorrolor.asciitext.facebook;

import android.util.Log;

import com.dorrolor.asciitext.R;

/**
 * Make the appropriate changes in the LoginButton UI based on the session's current state.
 */
class LoginButtonStatusCallback implements FbAuthListener, FbSessionListener{
    final LoginButton loginButton;

    LoginButtonStatusCallback(LoginButton loginButton)
    {
        this.loginButton = loginButton;
    }

	@Override
	public void onSessionStarted() {
		loginButton.setImageResource(R.drawable.logout_button);
        SessionStore.save(
        		loginButton.session,
                loginButton.getContext());
	}

	@Override
	public void onSessionError(String message) {
		Log.w("FBlogin", "Error inSession - " + message);
	}

	@Override
	public void onSessionEndRequested() {
	}

	@Override
	public void onSessionEnded() {
		SessionStore.clear(loginButton.getContext());
		loginButton.setImageResource(R.drawable.login_button);
	}
}
