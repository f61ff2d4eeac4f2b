package com.dorrolor.asciitext.fancy;

import com.google.ads.AdRequest;

/**
 * Make the request for a new ad in a Runnable that can be posted either immediately
 * or in a delayed fashion (to retry after an ad receive failure).
 */
class AdRequestRunnable implements Runnable {
    final FancyTextActivity activity;

    AdRequestRunnable(FancyTextActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A fresh AdRequest on each run; activity.adView must already exist, which onCreate
        // ensures before onStart posts this.
        activity.adView.loadAd(new AdRequest());
    }
}
