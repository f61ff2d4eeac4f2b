/*
 * Runnable that, when run, loads a banner ad into the edit activity's ad view using a plain ad
 * request.
 */
package com.dorrolor.asciitext;

import com.google.ads.AdRequest;

class ActivityAdLoader implements Runnable {

    final AsciiEmoEditActivity activity;

    ActivityAdLoader(AsciiEmoEditActivity emoEditActivity){
        activity = emoEditActivity;
    }

    @Override
    public void run() {
        activity.adView.loadAd(new AdRequest());
    }
}
