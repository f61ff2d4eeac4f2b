/*
 * Announces a session end to every FbSessionListener on whichever thread runs it.
 */
package com.dorrolor.asciitext.facebook;

class SessionPostRunnable implements Runnable {
    final LoginButtonSessionListener sessionListener;

    SessionPostRunnable(LoginButtonSessionListener sessionListener) {
        this.sessionListener = sessionListener;
    }

    @Override
    public void run() {
        SessionNotifier.notifySessionEnded();
    }
}
