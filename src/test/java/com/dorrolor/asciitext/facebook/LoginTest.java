/*
 * Robolectric tests that drive Facebook sign-in and sign-out through the editor screen's login
 * button, against the session kept in AsciiApplication.facebook. Each test checks three things
 * together: the button's image, the session's state and the token in the "facebook-session"
 * preferences. A change to any one of them must keep the other two in step. The user is held on
 * the session before the first tap so that the user-id check after signing in has an id to find.
 */
package com.dorrolor.asciitext.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.a.a.b;
import com.a.a.e;
import com.a.a.i;
import com.dorrolor.asciitext.AsciiApplication;
import com.dorrolor.asciitext.AsciiEmoEditActivity;
import com.dorrolor.asciitext.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Builds and fully sets up a new editor activity from an explicit intent, then returns its
     * login button; every call gives a fresh activity over the same shared session.
     */
    private LoginButton openEditorButton() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AsciiEmoEditActivity.class);
        AsciiEmoEditActivity activity = Robolectric.buildActivity(AsciiEmoEditActivity.class, intent).setup().get();
        return (LoginButton) activity.findViewById(R.id.login);
    }

    /**
     * Reads back the drawable resource the button's image was created from, which is how the tests
     * tell the sign-in and sign-out images apart.
     */
    private static int shownImage(LoginButton button) {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    /**
     * Opens the private preferences file whose "access_token" entry the tests compare with the
     * session's token.
     */
    private static SharedPreferences store() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("facebook-session", Context.MODE_PRIVATE);
    }

    @Test
    public void tapSignsInAndTapAgainSignsOut() {
        AsciiApplication.facebook.holdUser("4242", "Ann", "http://pictures/ann");
        LoginButton button = openEditorButton();
        assertEquals(R.drawable.login_button, shownImage(button));

        // The first tap signs in: the session then reports signed in, the button shows the
        // sign-out image, the token is stored, and the held user's id lands in
        // AsciiApplication.userId.
        button.performClick();
        assertTrue(AsciiApplication.facebook.a());
        assertEquals(R.drawable.logout_button, shownImage(button));
        assertEquals(AsciiApplication.facebook.b(), store().getString("access_token", null));
        assertEquals("4242", AsciiApplication.userId);

        // Sign-out finishes only after the main looper runs its queued work, so this idle call
        // must come before the sign-out asserts.
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AsciiApplication.facebook.a());
        assertEquals(R.drawable.login_button, shownImage(button));
        assertNull(store().getString("access_token", null));
    }

    @Test
    public void loginDialogErrorsAndCancelReachStartListenersAsErrors() {
        // Records every callback in arrival order, so the expected string also proves
        // onSessionStarted never fires for these three outcomes.
        final List<String> errors = new ArrayList<String>();
        SessionNotifier.addSessionStateListener(new FbAuthListener() {
            @Override
            public void onSessionStarted() {
                errors.add("started");
            }

            @Override
            public void onSessionError(String message) {
                errors.add(message);
            }
        });
        LoginDialogListener listener = new LoginDialogListener(openEditorButton());
        // Feeds a service error, then a dialog error, then a cancel; the cancel carries no message
        // of its own and reaches listeners as "Action Canceled".
        listener.a(new i("denied"));
        listener.a(new e("no dialog"));
        listener.a();
        assertEquals("[denied, no dialog, Action Canceled]", errors.toString());
    }

    @Test
    public void savedSessionIsRestoredWhenTheAppStarts() {
        // Saves a session whose token expires a minute from now, so it still counts as signed in
        // when the application starts again.
        b session = new b("asciitext");
        session.a("saved-token");
        session.a(System.currentTimeMillis() + 60000);
        SessionStore.save(session, RuntimeEnvironment.getApplication());

        AsciiApplication app = (AsciiApplication) RuntimeEnvironment.getApplication();
        // Running onCreate again rebuilds AsciiApplication.facebook from the saved preferences,
        // and a newly opened editor then shows the sign-out image.
        app.onCreate();
        assertNotNull(AsciiApplication.facebook);
        assertTrue(AsciiApplication.facebook.a());
        assertEquals("saved-token", AsciiApplication.facebook.b());
        assertEquals(R.drawable.logout_button, shownImage(openEditorButton()));
    }
}
