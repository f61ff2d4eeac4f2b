// Stand-in for the AppBrain ad SDK's AdListener, which no registry here serves.
package com.appbrain;

/** Told when the user clicks a banner. */
public interface AdListener {
    void onAdClicked();
}
