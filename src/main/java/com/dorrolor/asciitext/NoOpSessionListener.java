/*
 * Session listener whose end-requested and ended callbacks both do nothing, for callers that
 * require a listener.
 */
package com.dorrolor.asciitext;

import com.dorrolor.asciitext.facebook.FbSessionListener;

public class NoOpSessionListener implements FbSessionListener {

    @Override
    public void onSessionEndRequested() {

    }

    @Override
    public void onSessionEnded() {

    }
}
