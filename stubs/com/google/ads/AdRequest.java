// Stand-in for the old AdMob SDK's AdRequest (com.google.ads), which no registry here serves.
package com.google.ads;

import java.util.HashSet;
import java.util.Set;

/** What an ad view asks for: here only the test devices it names. */
public class AdRequest {
    /** Why a request brought no ad. */
    public enum ErrorCode {
        INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR
    }

    private final Set<String> testDevices = new HashSet<String>();

    public AdRequest addTestDevice(String deviceId) {
        testDevices.add(deviceId);
        return this;
    }
}
