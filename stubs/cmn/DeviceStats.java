// Stand-in for the ad SDK's device statistics (cmn.DeviceStats), which no registry here serves.
// The SDK measures them; here they start unknown and a caller sets them.
package cmn;

import android.content.Context;

public final class DeviceStats {
    /** When true, banners show whatever the other values say. */
    public static boolean alwaysShow = false;

    private static DeviceStats instance;

    /** The device's level, -1 while unknown. */
    public int level = -1;
    /** How many measurements the level rests on. */
    public int count = 0;

    private DeviceStats() {
    }

    public static synchronized DeviceStats getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceStats();
        }
        return instance;
    }
}
