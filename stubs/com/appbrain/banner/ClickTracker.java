// Stand-in for the AppBrain ad SDK's click tracker, which no registry here serves: it keeps a
// count of banner clicks for each position instead of reporting them.
package com.appbrain.banner;

import android.content.Context;
import android.util.SparseIntArray;

public final class ClickTracker {
    private static final SparseIntArray clicks = new SparseIntArray();

    private ClickTracker() {
    }

    public static synchronized void trackClick(Context context, int position) {
        clicks.put(position, clicks.get(position) + 1);
    }

    public static synchronized int getClicks(int position) {
        return clicks.get(position);
    }
}
