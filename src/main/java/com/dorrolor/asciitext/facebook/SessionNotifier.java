/*
 * Broadcasts session events to registered listeners in registration order through two static
 * lists: FbAuthListener instances receive start and error events, and FbSessionListener instances
 * receive end-requested and ended events. Registration only appends, so a listener added twice is
 * notified twice. A listener added to a list from inside a callback that loops over that same list
 * makes the loop throw ConcurrentModificationException.
 */
package com.dorrolor.asciitext.facebook;

import java.util.LinkedList;

/**
 * Class to help coordinate Facebook session events around the app
 * including login/logout (start and end sessions)
 */
public class SessionNotifier {
	
	private static LinkedList<FbAuthListener> sessionStartListeners = new LinkedList<FbAuthListener>();
	private static LinkedList<FbSessionListener> sessionEndListeners = new LinkedList<FbSessionListener>();
	
	public static void addSessionStateListener(FbAuthListener listener){
		sessionStartListeners.add(listener);
	}
	
	public static void addSessionEndListener(FbSessionListener listener){
		sessionEndListeners.add(listener);
	}
	
	public static void notifySessionStarted(){
		for(FbAuthListener listener : sessionStartListeners)
			listener.onSessionStarted();
	}
	
	public static void notifySessionError(String message){
		for(FbAuthListener listener : sessionStartListeners) 
			listener.onSessionError(message);
	}
	
	public static void notifySessionEndRequested(){
		for(FbSessionListener listener : sessionEndListeners) 
			listener.onSessionEndRequested();
	}
	
	public static void notifySessionEnded(){
		for(FbSessionListener listener : sessionEndListeners) 
			listener.onSessionEnded();
	}

}
