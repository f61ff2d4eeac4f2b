/*
 * Runnable that loads a banner ad into the tabs activity's ad view, using a request that registers
 * one test device ID.
 */
package com.dorrolor.asciitext;

import com.google.ads.AdRequest;

class TabsAdLoader implements Runnable {

    final AsciiFragmentTabsPagerActivity activity;

    TabsAdLoader(AsciiFragmentTabsPagerActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        AdRequest request = new AdRequest();
        request.addTestDevice("37682859A387D0E5E5DE3FEDA2CBFF07");
        activity.adView.loadAd(request);
    }
}
