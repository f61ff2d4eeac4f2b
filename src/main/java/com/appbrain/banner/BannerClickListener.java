/*
 * Handles a tap on a banner by recording the click with the owner's context and position, then
 * notifying the owner's listener, if set, while swallowing any error it throws.
 */
package com.appbrain.banner;

import android.view.View;

/**
 * Listener for click events on a banner ad.
 */
final class BannerClickListener implements View.OnClickListener {
    final BannerController owner;

    BannerClickListener(BannerController owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Owner fields are read at click time, so a position or listener set after construction
        // still applies.
        ClickTracker.trackClick(owner.container.getContext(), owner.position);
        if (owner.listener != null) {
            try {
                owner.listener.onAdClicked();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
