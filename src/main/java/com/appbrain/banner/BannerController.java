package com.appbrain.banner;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import com.appbrain.AdContainer;
import com.appbrain.AdListener;
import com.appbrain.AppBrainService;

import cmn.DeviceStats;

/**
 * Implements the functionality of when or when not to show a banner ad.
 */
public final class BannerController {
    AdContainer container;
    private int height;

    // The listener to notify when the user clicks on the ad.
    AdListener listener = null;

    // Position passed along with clicks and service starts.
    int position = 0;

    public BannerController(AdContainer container) {
        this.container = container;
        // Settings must be initialized here because show and maybeStartService read the shared
        // instance.
        AdSettings.getInstance().initialize(container.getContext(), true);
    }

    /**
     * Returns the listener to notify when the user clicks on the ad.
     */
    public final AdListener getListener() {
        return listener;
    }

    /**
     * Sets a listener to notify when the user clicks on the ad.
     */
    public final void setListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Decides whether to show or not to show the ad and adds it to the
     * container if it decides to show it.
     */
    public final boolean show(
            AdViewFactory adViewFactory, AdRequest2 adRequest, String zoneId,
            String category, int position) {
        // Stored even when no banner is shown, since clicks and maybeStartService read it later.
        this.position = position;

        DeviceStats deviceStats = DeviceStats.getInstance(container.getContext());
        AdSettings settings = AdSettings.getInstance();

        // The conditions under which we want to show a banner.
        boolean showBanner = deviceStats.level != -1 && deviceStats.count >= 5000
                && settings.getCounter() <= 9 && Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.ECLAIR_MR1;

        // alwaysShow bypasses every device, counter, SDK and probability check.
        showBanner = (showBanner && Math.random() <= settings.getShowProbability())
                || DeviceStats.alwaysShow;
        // Clears any earlier ad so repeated calls never stack views, even when hiding.
        container.removeAllViews();
        if (showBanner) {
            // Rounds 50 dp up to whole pixels unless the fraction is tiny, e.g. density 0.75 gives
            // 37.5 + 0.999, so 38.
            height = (int) (50 * container.getContext().getResources()
                    .getDisplayMetrics().density + 0.999f);
            View adView = adViewFactory.createView(container.getContext(), zoneId,
                    category, adRequest, height, new BannerClickListener(this));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.FILL_PARENT, height);
            container.addView(adView, params);
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
        }
        return showBanner;
    }

    /**
     * @return the (intended) height in pixels of the banner if it is shown.
     */
    public final int getHeight() {
        // Zero until a banner is first shown; keeps the last value after the banner is hidden.
        return height;
    }

    public final void maybeStartService() {
        // Starts the service with probability 1 / 2^exponent.
        int exponent = AdSettings.getInstance().getServiceExponent();
        // An exponent of 0 always starts the service; 3 starts it one time in 8.
        double probability = 1.0 / (1 << exponent);
        if (Math.random() < probability) {
            Context context = container.getContext();
            Intent serviceIntent = new Intent(context, AppBrainService.class);
            serviceIntent.putExtra("b1", position);
            serviceIntent.putExtra("b2", exponent);
            context.startService(serviceIntent);
        }
    }
}
