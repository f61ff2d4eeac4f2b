/*
 * Drives AsciiFragmentTabsPagerActivity under Robolectric: the action bar's category list, each
 * category's emoticon grid, taps and long-press choices on grid cells, the fancy text menu item
 * and the ad banner. Grids fill only after their load ends, so helpers poll with waitUntil and
 * read cells through the fragment tagged "AsciiTextEmosFragment". The expected texts and counts
 * are those the grids load. For example, category 0 starts with "\\(^o^)/", has four rows and
 * holds "(^_^)/~~" at position 1.
 */
package com.dorrolor.asciitext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dorrolor.asciitext.emoticons.EmoticonsFragment;
import com.dorrolor.asciitext.fancy.FancyTextActivity;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private AsciiFragmentTabsPagerActivity activity;

    /** Idles the main looper until the condition holds, for at most two seconds. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        // There are at most 200 rounds of 10 ms, about two seconds. The sleep lets other threads
        // progress, and idling runs what they post back. A timeout returns quietly, so callers
        // assert afterwards.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    GridView grid() {
        return gridOf(activity.getSupportFragmentManager().findFragmentByTag("AsciiTextEmosFragment"));
    }

    static GridView gridOf(Fragment fragment) {
        // Returns null while the fragment is missing or has no view yet, so wait conditions can
        // call it before any grid exists. The grid is the first child of the fragment's root view.
        return fragment == null || fragment.getView() == null ? null
                : (GridView) ((ViewGroup) fragment.getView()).getChildAt(0);
    }

    /** Waits for the grid on show to hold rows of the given type's first text. */
    GridView waitForGrid(final String firstText) throws Exception {
        // Matching the first cell's text makes a wait after a category switch hold out for the new
        // rows, rather than end on the old grid.
        waitUntil(() -> grid() != null && grid().getChildCount() > 0 && firstText.equals(cellText(0)));
        // Asserting again turns a timeout into a failure that names the expected text.
        assertEquals(firstText, cellText(0));
        return grid();
    }

    String cellText(int position) {
        // textView1 holds the emoticon and textView2 its label.
        return ((TextView) grid().getChildAt(position).findViewById(R.id.textView1)).getText().toString();
    }

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AsciiFragmentTabsPagerActivity.class).setup().get();
    }

    @Test
    public void startShowsTheCategoriesAndTheFirstGridAndLoadsAnAd() throws Exception {
        assertEquals(9, activity.getSupportActionBar().getNavigationItemCount());
        GridView grid = waitForGrid("\\(^o^)/");
        assertEquals(4, grid.getAdapter().getCount());
        // This category uses two columns; category 8's multi-line cat uses one.
        assertEquals(2, grid.getNumColumns());
        assertEquals("cheer", ((TextView) grid.getChildAt(0).findViewById(R.id.textView2)).getText().toString());
        // A row without a label shows the category name.
        assertEquals("actions", ((TextView) grid.getChildAt(2).findViewById(R.id.textView2)).getText().toString());
        // The banner must sit inside admob_layout.
        assertSame(activity.findViewById(R.id.admob_layout), activity.adView.getParent());

        // A one-element array lets the anonymous listener store a result the test can read.
        final AdRequest.ErrorCode[] answer = new AdRequest.ErrorCode[1];
        ActivityController<AsciiFragmentTabsPagerActivity> controller =
                Robolectric.buildActivity(AsciiFragmentTabsPagerActivity.class).create();
        // The activity is only created at this point, so the listener is in place before the
        // queued ad load runs during idling. The test expects that request to fail with
        // NETWORK_ERROR.
        controller.get().adView.setAdListener(new AdListenerProbe() {
            @Override
            public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
                answer[0] = error;
            }
        });
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AdRequest.ErrorCode.NETWORK_ERROR, answer[0]);
    }

    @Test
    public void choosingACategoryShowsItsGrid() throws Exception {
        waitForGrid("\\(^o^)/");
        // Navigation index 3 shows a grid of four rows starting with "(^_^)".
        activity.getSupportActionBar().setSelectedNavigationItem(3);
        assertEquals(4, waitForGrid("(^_^)").getAdapter().getCount());
        activity.getSupportActionBar().setSelectedNavigationItem(8);
        GridView grid = waitForGrid("/\\_/\\\n( o.o )\n> ^ <");
        assertEquals(1, grid.getNumColumns());
        assertEquals(3, grid.getAdapter().getCount());
    }

    @Test
    public void tappingAnEmoticonOpensTheEditorWithItsText() throws Exception {
        GridView grid = waitForGrid("\\(^o^)/");
        grid.performItemClick(grid.getChildAt(1), 1, grid.getAdapter().getItemId(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AsciiEmoEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("(^_^)/~~", next.getStringExtra("msg"));
    }

    private void longPressAndChoose(int position, int item) {
        // The long press opens a dialog of choices. Per these tests, item 0 deletes, 1 copies and
        // 2 opens the editor.
        grid().getChildAt(position).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void longPressDeleteRemovesTheRowAndReloads() throws Exception {
        waitForGrid("\\(^o^)/");
        // Deletes row 0 of category 0. Switching to category 1 and back forces a fresh load, in
        // which "(^_^)/~~" moves up to first place and four rows become three.
        longPressAndChoose(0, 0);
        // A new load of the category lacks the row.
        activity.getSupportActionBar().setSelectedNavigationItem(1);
        waitForGrid("(=^.^=)");
        activity.getSupportActionBar().setSelectedNavigationItem(0);
        waitForGrid("(^_^)/~~");
        assertEquals(3, grid().getAdapter().getCount());
    }

    @Test
    public void longPressCopyPutsTheTextOnTheClipboard() throws Exception {
        waitForGrid("\\(^o^)/");
        // A second grid attached beside it does not copy its own item too.
        Bundle args = new Bundle();
        args.putInt("type", 4);
        final EmoticonsFragment other = new EmoticonsFragment();
        other.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.simple_fragment, other).commit();
        // Waiting for the second grid to fill puts its cells and listeners in place before the
        // long press, so a copy it wrongly made would show.
        waitUntil(() -> gridOf(other) != null && gridOf(other).getChildCount() > 0);
        longPressAndChoose(1, 1);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the main grid's item 1 and not the type 4 grid's.
        assertEquals("(^_^)/~~", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longPressEditOpensTheEditor() throws Exception {
        waitForGrid("\\(^o^)/");
        // Cell 3 of category 0 is "(-_-)zzz", and the editor receives it as "msg".
        longPressAndChoose(3, 2);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AsciiEmoEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("(-_-)zzz", next.getStringExtra("msg"));
    }

    @Test
    public void menuOpensFancyText() {
        // Clicks the item that onCreateOptionsMenu adds, then expects it to start
        // FancyTextActivity.
        shadowOf((Activity) activity).clickMenuItem(R.id.menu_fancy_text);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(FancyTextActivity.class.getName(), next.getComponent().getClassName());
    }

    /** An AdListener that hears nothing but what a test overrides. */
    static class AdListenerProbe implements AdListener {
        @Override public void onReceiveAd(Ad ad) { }
        @Override public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) { }
        @Override public void onPresentScreen(Ad ad) { }
        @Override public void onDismissScreen(Ad ad) { }
        @Override public void onLeaveApplication(Ad ad) { }
    }
}
