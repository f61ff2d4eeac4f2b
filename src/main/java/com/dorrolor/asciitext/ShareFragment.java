/*
 * Shows an editable message and sends each of its three buttons down a different path. The tweet
 * button runs PostThread behind the activity's static dialog. The wall button makes a "feed" call
 * with the text as "message". The friends button runs an FQL query whose FqlRequestCallback is
 * handed the text. The handler made in onCreate is how PostThread's result returns to the main
 * thread.
 */
package com.dorrolor.asciitext;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.dorrolor.asciitext.facebook.LoginButton;

/**
 * The message to share, with a character counter, a Twitter send button, a Facebook wall button,
 * a button that picks a friend to post to, and the Facebook login button.
 */
public class ShareFragment extends SherlockFragment implements View.OnClickListener {

    /**
     * These are handed to LoginButton and asked for when the user signs in.
     */
    static final String[] PERMISSIONS = { "publish_stream", "read_stream" };
    static final int LOGIN_REQUEST_CODE = 32665;

    /** Shown while Facebook answers a wall post or the friends request. */
    ProgressDialog progressDialog;

    /** Receives PostThread's result on the main thread. */
    PostResultHandler handler;

    /**
     * Every click reads this field, so a post sends the text as it stands at the tap, not the
     * starting argument.
     */
    private EditText messageField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new PostResultHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.share_fragment, container, false);
        messageField = (EditText) root.findViewById(R.id.message);
        TextView counter = (TextView) root.findViewById(R.id.counter);
        Button tweet = (Button) root.findViewById(R.id.tweet);
        // The watcher is attached before the starting text is set, so the counter and the tweet
        // button already match it. For the eight-character "(^_^)/~~" the counter reads 8.
        messageField.addTextChangedListener(new TextLengthWatcher(this, messageField, tweet, counter));
        // With no arguments, or no "msg" among them, the field starts empty.
        if (getArguments() != null && getArguments().getString("msg") != null) {
            messageField.setText(getArguments().getString("msg"));
        }
        tweet.setOnClickListener(this);
        root.findViewById(R.id.wall_post).setOnClickListener(this);
        root.findViewById(R.id.friends).setOnClickListener(this);
        ((LoginButton) root.findViewById(R.id.login)).init(getActivity(), LOGIN_REQUEST_CODE,
                AsciiApplication.facebook, PERMISSIONS);
        return root;
    }

    @Override
    public void onClick(View view) {
        String message = messageField.getText().toString();
        if (view.getId() == R.id.tweet) {
            AsciiEmoEditActivity.progressDialog.show();
            // getButton gives the view only once show() has built the dialog, so the listener is
            // attached after show(). Set on the button itself, it replaces the dialog's own click
            // handling.
            AsciiEmoEditActivity.progressDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setOnClickListener(new DismissClickListener(this));
            // Each tap starts a fresh thread; its outcome comes back through handler.
            new PostThread(this, message).start();
        } else if (view.getId() == R.id.wall_post) {
            showProgress(R.string.posting);
            Bundle params = new Bundle();
            params.putString("message", message);
            AsciiApplication.facebook.a(getActivity(), "feed", params,
                    new WallPostResultListener(this));
        } else if (view.getId() == R.id.friends) {
            showProgress(R.string.loading_friends);
            Bundle params = new Bundle();
            // Selects the uid and name of every user in the signed-in user's friend table;
            // FriendsList reads exactly these two fields.
            params.putString("q", "SELECT uid, name FROM user WHERE uid IN "
                    + "(SELECT uid2 FROM friend WHERE uid1 = me())");
            AsciiApplication.facebook.request("fql", params,
                    new FqlRequestCallback(this, message));
        }
    }

    /** Shows the fragment's progress dialog, which CancelListener closes on a cancel. */
    private void showProgress(int messageId) {
        // The dialog is indeterminate and cancelable. Each call makes a new dialog and overwrites
        // the field, so only the latest one can be reached from it.
        progressDialog = ProgressDialog.show(getActivity(), "", getString(messageId), true, true,
                new CancelListener(this));
    }
}
