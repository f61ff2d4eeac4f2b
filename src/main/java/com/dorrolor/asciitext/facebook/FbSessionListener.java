/*
 * Callbacks that SessionNotifier uses to report a requested session end and a completed one.
 */
package com.dorrolor.asciitext.facebook;

public interface FbSessionListener {
	public void onSessionEndRequested();
	public void onSessionEnded();
}
