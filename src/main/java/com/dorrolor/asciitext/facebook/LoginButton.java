package com.dorrolor.asciitext.facebook;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.a.a.b;
import com.dorrolor.asciitext.R;

/**
 * Signs the Facebook session in or out on a tap, and shows which of the two a tap will do.
 */
public class LoginButton extends ImageButton {

    b session;
    Activity activity;
    String[] permissions;
    int requestCode;
    /** Runs the end listeners on the main thread once a sign-out is answered. */
    Handler handler;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Activity activity, int requestCode, b session, String... permissions) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.session = session;
        this.permissions = permissions;
        handler = new Handler();

        setImageResource(session.a() ? R.drawable.logout_button : R.drawable.login_button);

        LoginButtonStatusCallback statusCallback = new LoginButtonStatusCallback(this);
        SessionNotifier.addSessionStateListener(statusCallback);
        SessionNotifier.addSessionEndListener(statusCallback);
        setOnClickListener(new LoginButtonClickListener(this));
    }
}
