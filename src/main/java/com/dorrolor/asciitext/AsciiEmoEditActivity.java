/*
 * Builds the share screen from three parts: a progress dialog, a ShareFragment given the launching
 * intent's "msg" text, and an ad banner. The dialog sits in a static field so that ShareFragment
 * and PostResultHandler can reach it without holding the activity.
 */
package com.dorrolor.asciitext;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.dorrolor.asciitext.ads.AdSizes;
import com.google.ads.AdView;

import twitter.Twitter;

/**
 * The editor: shows ShareFragment with the "msg" extra, to share on Twitter or Facebook, above an
 * ad banner.
 */
public class AsciiEmoEditActivity extends SherlockFragmentActivity {

    public static final String TAG = "AsciiText";

    /** Shown while a tweet is posted; PostResultHandler closes it. */
    public static ProgressDialog progressDialog;

    public static Twitter twitter = new Twitter();

    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ascii_fragment);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.posting));
        // The back key cannot close the dialog. While a tweet is posted, the negative button is
        // the user's only way out.
        progressDialog.setCancelable(false);
        // ShareFragment gives this button its DismissClickListener once the dialog shows.
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.stop_waiting),
                (DialogInterface.OnClickListener) null);

        // On a re-create the fragment manager restores ShareFragment with its arguments. Adding it
        // again would place a second copy in the container.
        if (savedInstanceState == null) {
            ShareFragment shareFragment = new ShareFragment();
            Bundle args = new Bundle();
            args.putString("msg", getIntent().getStringExtra("msg"));
            shareFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.simple_fragment, shareFragment).commit();
        }

        adView = new AdView(this, AdSizes.smartBanner, "YOUR_PUBLISHER_ID");
        ((LinearLayout) findViewById(R.id.admob_layout)).addView(adView);
        // ActivityAdLoader runs from the view's message queue, so the ad load starts only after
        // onCreate has returned.
        adView.post(new ActivityAdLoader(this));
    }

    @Override
    protected void onDestroy() {
        // onCreate always makes the banner, so adView is set here.
        adView.destroy();
        super.onDestroy();
    }
}
