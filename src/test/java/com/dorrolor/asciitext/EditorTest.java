/*
 * Drives AsciiEmoEditActivity under Robolectric, started with the message "(^_^)/~~", through its
 * ShareFragment. It covers the counter, tweets, the stop-waiting button, wall posts and the
 * friends list. AsciiApplication.facebook here offers holdFriend and getPosts, so each Facebook
 * case seeds friends and reads back what was posted. Tweets finish on PostThread, so tweet() waits
 * for a toast with MainScreenTest.waitUntil; taps that only queue work on the main thread are
 * settled by idling its looper.
 */
package com.dorrolor.asciitext;

import static com.dorrolor.asciitext.MainScreenTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrolor.asciitext.facebook.FriendsList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    private AsciiEmoEditActivity activity;

    @Before
    public void start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AsciiEmoEditActivity.class)
                .putExtra("msg", "(^_^)/~~");
        activity = Robolectric.buildActivity(AsciiEmoEditActivity.class, intent).setup().get();
        // Idling runs the fragment transaction and the queued ad load before any test looks up
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private EditText message() {
        return (EditText) activity.findViewById(R.id.message);
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String tweet(String text) throws Exception {
        // Clearing old toasts lets the wait below end on this tweet's toast alone.
        ShadowToast.reset();
        message().setText(text);
        activity.findViewById(R.id.tweet).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // By the time the outcome is toasted, the dialog must already be closed.
        assertFalse(AsciiEmoEditActivity.progressDialog.isShowing());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void counterFollowsTypingAndSendingStopsPast140() {
        assertEquals("(^_^)/~~", message().getText().toString());
        assertEquals("8", ((TextView) activity.findViewById(R.id.counter)).getText().toString());
        // new char[140] holds 140 NUL characters, which replace turns into 140 'a's. That is the
        // largest length that still allows sending; at 141 the button is disabled.
        message().setText(new String(new char[140]).replace('\0', 'a'));
        assertEquals("140", ((TextView) activity.findViewById(R.id.counter)).getText().toString());
        assertTrue(activity.findViewById(R.id.tweet).isEnabled());
        message().append("b");
        assertEquals("141", ((TextView) activity.findViewById(R.id.counter)).getText().toString());
        assertFalse(activity.findViewById(R.id.tweet).isEnabled());
    }

    @Test
    public void tweetsToastTheirOutcome() throws Exception {
        // nanoTime makes the text new on each run, so the first send is accepted. Sending the same
        // text again gives the duplicate toast, and empty text fails.
        String text = "tweet " + System.nanoTime();
        assertEquals("Posted to Twitter", tweet(text));
        assertEquals("Post Failed! Duplicate status!", tweet(text));
        assertEquals("Post to Twitter failed", tweet(""));
    }

    @Test
    public void stopWaitingClosesTheProgressDialog() {
        message().setText("stop " + System.nanoTime());
        // There is no idle here, so the dialog is checked while the tweet is still pending.
        activity.findViewById(R.id.tweet).performClick();
        ProgressDialog dialog = AsciiEmoEditActivity.progressDialog;
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void wallPostNeedsASignedInSession() {
        tap(R.id.wall_post);
        // Before sign-in, the wall post fails with the session error toast.
        assertEquals("Facebook Error: The session is not signed in", ShadowToast.getTextOfLatestToast());

        tap(R.id.login);
        tap(R.id.wall_post);
        // After the login tap, the post goes through and carries the editor's starting text. The
        // fragment's own dialog is closed again.
        assertEquals("Wall post made", ShadowToast.getTextOfLatestToast());
        assertEquals("(^_^)/~~", AsciiApplication.facebook.getPosts().get(0).getString("message"));
        assertFalse(((ShareFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.simple_fragment)).progressDialog.isShowing());
    }

    private FriendsList openFriends() {
        // Signs in first, since the friends request needs a session. The FriendsList intent is
        // then built the way the system would build it from what the activity started.
        tap(R.id.login);
        tap(R.id.friends);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FriendsList.class.getName(), next.getComponent().getClassName());
        assertEquals("(^_^)/~~", next.getStringExtra("sms"));
        return Robolectric.buildActivity(FriendsList.class, next).setup().get();
    }

    @Test
    public void friendsListPostsToTheChosenFriend() {
        AsciiApplication.facebook.holdFriend("11", "Ann");
        AsciiApplication.facebook.holdFriend("12", "Bob");
        FriendsList friends = openFriends();
        ListView list = friends.getListView();
        assertEquals(2, list.getAdapter().getCount());
        // Friends keep the order they were held in, so position 1 is Bob, whose uid is 12.
        assertEquals("Bob", list.getAdapter().getItem(1));

        shadowOf(list).performItemClick(1);
        assertEquals("Posted to Bob's wall", ShadowToast.getTextOfLatestToast());
        assertEquals("12", AsciiApplication.facebook.getPosts().get(0).getString("to"));
        assertEquals("(^_^)/~~", AsciiApplication.facebook.getPosts().get(0).getString("message"));
    }

    /** Holds 1000 friends, whose FQL response is past the 40000 characters that go in an intent. */
    private static void holdThousandFriends() {
        for (int i = 0; i < 1000; i++) {
            AsciiApplication.facebook.holdFriend(String.valueOf(i), "Friend number " + i);
        }
    }

    @Test
    public void largeFriendsResponseTravelsThroughTheFile() {
        holdThousandFriends();
        FriendsList friends = openFriends();
        // Past the size limit, the response goes through the file: isFile is 1 and API_RESPONSE is
        // empty. All 1000 names still load, with the last at index 999.
        assertEquals(1, friends.getIntent().getIntExtra("isFile", 0));
        assertEquals("", friends.getIntent().getStringExtra("API_RESPONSE"));
        assertEquals(1000, friends.getListView().getAdapter().getCount());
        assertEquals("Friend number 999", friends.getListView().getAdapter().getItem(999));
    }

    @Test
    public void largeFriendsResponseGoesInTheIntentWhenTheFileCannotBeOpened() {
        holdThousandFriends();
        // A directory at the path "fb" keeps the file from being opened for writing, so the
        // response falls back to the intent. Reading isFile with a default of 1 proves the extra
        // is really set to 0.
        new File(activity.getFilesDir(), "fb").mkdirs();
        FriendsList friends = openFriends();
        assertEquals(0, friends.getIntent().getIntExtra("isFile", 1));
        assertEquals(1000, friends.getListView().getAdapter().getCount());
    }
}
