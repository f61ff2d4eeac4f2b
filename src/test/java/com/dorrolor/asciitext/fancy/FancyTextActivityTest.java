/*
 * Robolectric tests of FancyTextActivity, whose action-bar navigation picks a text-effect screen
 * by position, plus its ad banner and up navigation. Setup, tab changes, spinner picks and ad
 * loads leave work queued on the main looper. The tests therefore run that work before reading any
 * view. One test recreates the activity through the kept controller, and the tests check that the
 * tab and style choices survive recreation.
 */
package com.dorrolor.asciitext.fancy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorrolor.asciitext.AsciiFragmentTabsPagerActivity;
import com.dorrolor.asciitext.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FancyTextActivityTest {

    /**
     * Kept so a test can recreate the activity and fetch the new instance from it.
     */
    private ActivityController<FancyTextActivity> controller;
    private FancyTextActivity activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(FancyTextActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Selects a navigation item by position, then runs the main-looper work the switch queues
     * before any view is read.
     */
    private void choose(int screen) {
        activity.getSupportActionBar().setSelectedNavigationItem(screen);
        idle();
    }

    /**
     * Returns the current text of a TextView by id; this is the rendered output the assertions
     * compare.
     */
    private String output(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void upsideDownRendersTypingAndFollowsTheCheckboxes() {
        ((EditText) activity.findViewById(R.id.editText)).setText("bad(1)");
        // The default effect maps each character upside down and reverses the order: "bad(1)"
        // becomes ")1(dab", then each character is mapped, giving "(Ɩ)pɐq".
        assertEquals("(Ɩ)pɐq", output(R.id.textView));
        ((CheckBox) activity.findViewById(R.id.backwardEffectCheckbox)).performClick();
        // Each checkbox toggles one step on its own: a backward click drops the reversal, an
        // upside-down click then drops the mapping, and a second backward click restores only the
        // reversal.
        assertEquals("qɐp)Ɩ(", output(R.id.textView));
        ((CheckBox) activity.findViewById(R.id.upsideDownEffectCheckbox)).performClick();
        assertEquals("bad(1)", output(R.id.textView));
        ((CheckBox) activity.findViewById(R.id.backwardEffectCheckbox)).performClick();
        assertEquals(")1(dab", output(R.id.textView));
    }

    @Test
    public void bubbleScreenRendersTypingAndCopies() {
        choose(1);
        ((EditText) activity.findViewById(R.id.bubbleEditText)).setText("abZ 1");
        // Letters of either case map to circled forms, while the space and the digit pass through
        // unchanged.
        assertEquals("ⓐⓑⓏ 1", output(R.id.bubbleTextView));
        // Copying puts the rendered text, not the typed text, on the clipboard and confirms it
        // with a "Copied!" toast.
        activity.findViewById(R.id.copyBubble).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ⓐⓑⓏ 1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void encoolStyleAndScreenSurviveRecreation() {
        // Screen 2 uses the same input and output ids as the bubble screen; the looper runs after
        // the spinner pick so that style is in effect before typing.
        choose(2);
        String hint = activity.getString(R.string.encool_string);
        ((Spinner) activity.findViewById(R.id.encoolStyleSpinner)).setSelection(2);
        idle();
        ((EditText) activity.findViewById(R.id.bubbleEditText)).setText("abc ABC");
        // This style ignores case: "abc" and "ABC" render alike.
        assertEquals("คЪc คЪc", output(R.id.bubbleTextView));

        // Recreation must restore both the selected tab and the spinner position; typing again
        // proves the output follows the restored style instead of showing the encool_string hint.
        controller.recreate();
        activity = controller.get();
        idle();
        assertEquals(2, activity.selectedTab);
        assertEquals(2, ((Spinner) activity.findViewById(R.id.encoolStyleSpinner)).getSelectedItemPosition());
        ((EditText) activity.findViewById(R.id.bubbleEditText)).setText("dab");
        assertEquals("dคЪ", output(R.id.bubbleTextView));
        assertNotEquals(hint, output(R.id.bubbleTextView));
    }

    @Test
    public void failedAdHidesTheBannerAndRetriesAMinuteOnUntilOneIsReceived() {
        // With no network the first ad load fails, so the banner starts hidden and exactly one
        // retry is already queued 60000 ms ahead.
        assertEquals(View.GONE, activity.adView.getVisibility());
        Duration retry = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
        assertEquals(SystemClock.uptimeMillis() + 60000, retry.toMillis());

        // A received ad shows the banner, and running the looper a minute on shows the pending
        // retry no longer hides it.
        activity.onReceiveAd(activity.adView);
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
    }

    @Test
    public void upReturnsToTheMainScreen() {
        // Up starts the main tabs activity with FLAG_ACTIVITY_CLEAR_TOP; the flags are masked
        // because other flags may be set as well.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AsciiFragmentTabsPagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
