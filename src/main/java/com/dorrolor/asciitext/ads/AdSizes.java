/*
 * Holds the smart banner ad size as a shared constant.
 */
package com.dorrolor.asciitext.ads;

import com.google.ads.AdSize;

public class AdSizes {
    public static final AdSize smartBanner =
            AdSize.SMART_BANNER;
}
