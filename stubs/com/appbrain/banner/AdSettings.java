// Stand-in for the AppBrain ad SDK's shared settings, which no registry here serves. It holds the
// values BannerController reads; the SDK fetches them from its server, here a caller sets them.
package com.appbrain.banner;

import android.content.Context;

public final class AdSettings {
    private static final AdSettings instance = new AdSettings();

    private int counter;
    private double showProbability = 1.0;
    private int serviceExponent = 0;

    public static AdSettings getInstance() {
        return instance;
    }

    /** The SDK loads its settings here; the stand-in keeps the values it holds. */
    public synchronized void initialize(Context context, boolean banner) {
    }

    public synchronized int getCounter() {
        return counter;
    }

    public synchronized void setCounter(int counter) {
        this.counter = counter;
    }

    public synchronized double getShowProbability() {
        return showProbability;
    }

    public synchronized void setShowProbability(double showProbability) {
        this.showProbability = showProbability;
    }

    public synchronized int getServiceExponent() {
        return serviceExponent;
    }

    public synchronized void setServiceExponent(int serviceExponent) {
        this.serviceExponent = serviceExponent;
    }
}
