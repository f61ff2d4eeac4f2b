package com.dorrolor.asciitext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    static GridView waitForGrid(AsciiFragmentTabsPagerActivity activity) throws InterruptedException {
        GridView grid = null;
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            grid = findGrid(activity);
            if (grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() > 0
                    && grid.getChildCount() > 0) {
                return grid;
            }
            Thread.sleep(10);
        }
        return grid;
    }

    static GridView findGrid(AsciiFragmentTabsPagerActivity activity) {
        android.support.v4.app.Fragment fragment =
                activity.getSupportFragmentManager().findFragmentByTag("AsciiTextEmosFragment");
        return fragment == null || fragment.getView() == null ? null
                : (GridView) ((android.view.ViewGroup) fragment.getView()).getChildAt(0);
    }

    @Test
    public void startShowsFirstCategoryGrid() throws Exception {
        ActivityController<AsciiFragmentTabsPagerActivity> controller =
                Robolectric.buildActivity(AsciiFragmentTabsPagerActivity.class).setup();
        AsciiFragmentTabsPagerActivity activity = controller.get();
        GridView grid = waitForGrid(activity);
        assertEquals(9, activity.getSupportActionBar().getNavigationItemCount());
        assertEquals(4, grid.getAdapter().getCount());
        TextView title = (TextView) grid.getChildAt(0).findViewById(R.id.textView1);
        assertEquals("\\(^o^)/", title.getText().toString());
        assertTrue(grid.getChildCount() > 0);
    }
}
