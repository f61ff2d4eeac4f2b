/*
 * Ignores the callback's arguments and posts a SessionPostRunnable to the button's handler, so the
 * session-ended broadcast runs on that handler's thread.
 */
package com.dorrolor.asciitext.facebook;

class LoginButtonSessionListener extends GraphRequestCallback {
    final LoginButton loginButton;

    LoginButtonSessionListener(LoginButton loginButton) {
        this.loginButton = loginButton;
    }

    @Override
    public void a(String response, Object state) {
        loginButton.handler.post(new SessionPostRunnable(this));
    }
}
