// Stand-in for the old AdMob SDK's AdListener (com.google.ads), which no registry here serves.
package com.google.ads;

/** Hears how an ad request ends and what the user does with the ad. */
public interface AdListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error);

    void onPresentScreen(Ad ad);

    void onDismissScreen(Ad ad);

    void onLeaveApplication(Ad ad);
}
