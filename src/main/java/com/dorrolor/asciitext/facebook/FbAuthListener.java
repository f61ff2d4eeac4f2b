/*
 * Callbacks that SessionNotifier uses to report a session start or a session error.
 */
package com.dorrolor.asciitext.facebook;

public interface FbAuthListener {
	public void onSessionStarted();
	public void onSessionError(String message);
}
