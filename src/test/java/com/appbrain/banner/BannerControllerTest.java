/*
 * Exercises BannerController against an AdContainer under Robolectric. Before each test the shared
 * DeviceStats and AdSettings instances are reset to a case where a banner may show. The tests then
 * change one value at a time and check what show returns and what the container holds. Since both
 * are shared instances, each test depends on knownDevice resetting every value it changes,
 * alwaysShow included.
 */
package com.appbrain.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.appbrain.AdContainer;
import com.appbrain.AppBrainService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cmn.DeviceStats;

@RunWith(RobolectricTestRunner.class)
public class BannerControllerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private DeviceStats stats;
    private AdContainer container;
    private BannerController banner;
    private int clicks;

    @Before
    public void knownDevice() {
        stats = DeviceStats.getInstance(app);
        // These values sit on the edges the first test probes. A count of 5000 shows and 4999 does
        // not; a counter of 9 shows and 10 does not.
        stats.level = 2;
        stats.count = 5000;
        DeviceStats.alwaysShow = false;
        AdSettings.getInstance().setCounter(9);
        AdSettings.getInstance().setShowProbability(1);
        AdSettings.getInstance().setServiceExponent(0);
        container = new AdContainer(app);
        banner = new BannerController(container);
    }

    private boolean show() {
        // Position 3 is the value later checked in ClickTracker and in the service's "b1" extra.
        return banner.show(new AdViewFactory(), new AdRequest2(), "zone", "games", 3);
    }

    /**
     * A refused show must leave the container empty and GONE, not merely report false.
     */
    private void assertHidden() {
        assertFalse(show());
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void showsOnlyAKnownLevelWithEnoughCountAndALowCounter() {
        assertTrue(show());
        // A second successful show still leaves one child, so showing again does not stack views.
        assertTrue(show());
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, container.getVisibility());

        // Each case moves one value off the baseline and restores it before the next.
        stats.level = -1;
        assertHidden();
        stats.level = 2;
        stats.count = 4999;
        assertHidden();
        stats.count = 5000;
        AdSettings.getInstance().setCounter(10);
        assertHidden();
        // Even with the counter back at 0, a show probability of 0 refuses the banner.
        AdSettings.getInstance().setShowProbability(0);
        AdSettings.getInstance().setCounter(0);
        assertHidden();

        // alwaysShow lets a banner show even at the unknown level -1, which was refused above.
        DeviceStats.alwaysShow = true;
        stats.level = -1;
        assertTrue(show());
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void heightRoundsFiftyDpUp() {
        // The height is 0 until a banner has been shown.
        assertEquals(0, banner.getHeight());
        RuntimeEnvironment.setQualifiers("ldpi");
        show();
        // At ldpi, 50 dp times the 0.75 scale is 37.5, which rounds up to 38. At hdpi the 1.5
        // scale gives exactly 75.
        assertEquals(38, banner.getHeight());
        RuntimeEnvironment.setQualifiers("hdpi");
        show();
        assertEquals(75, banner.getHeight());
        assertEquals(75, container.getChildAt(0).getLayoutParams().height);
    }

    @Test
    public void clickTracksThePositionAndTellsTheListener() {
        banner.setListener(() -> clicks++);
        show();
        // The check compares against the count before the click, not zero, so clicks recorded
        // earlier in the run do not matter.
        int tracked = ClickTracker.getClicks(3);
        container.getChildAt(0).performClick();
        assertEquals(tracked + 1, ClickTracker.getClicks(3));
        assertEquals(1, clicks);

        banner.setListener(() -> {
            throw new IllegalStateException("host listener fails");
        });
        // The listener's exception must not escape performClick, and the click is still tracked,
        // which brings the count to two past the start.
        container.getChildAt(0).performClick();
        assertEquals(tracked + 2, ClickTracker.getClicks(3));
    }

    @Test
    public void serviceStartsWithThePositionAndExponent() {
        show();
        // show comes first, so the service is started for this banner's position.
        banner.maybeStartService();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AppBrainService.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("b1", -1));
        // "b1" carries position 3, and "b2" carries the exponent 0 set in knownDevice.
        assertEquals(0, started.getIntExtra("b2", -1));
    }
}
