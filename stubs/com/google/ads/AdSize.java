// Stand-in for the old AdMob SDK's AdSize (com.google.ads), which no registry here serves.
package com.google.ads;

/** A banner size; the smart banner fills the screen's width. */
public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
