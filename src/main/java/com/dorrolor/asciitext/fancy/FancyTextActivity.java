/*
 * Shows one of three text-styling fragments in a single container, chosen from an action-bar
 * drop-down list, with a banner ad below it. selectedTab is the shared state: onCreate and
 * onRestoreInstanceState read it from the saved bundle's "type" key, FancyNavigationListener
 * compares and updates it, and onSaveInstanceState writes it back. Ad loading goes through
 * adRetryRunnable on handler. onStart requests an ad until one arrives, a failure hides the view
 * and schedules another request a minute later, and onDestroy cancels any pending request.
 */
package com.dorrolor.asciitext.fancy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.OnNavigationListener;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.dorrolor.asciitext.AsciiFragmentTabsPagerActivity;
import com.dorrolor.asciitext.R;
import com.dorrolor.asciitext.ads.AdSizes;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdView;

public class FancyTextActivity extends SherlockFragmentActivity implements AdListener {
	 /**
	  * Package-visible so that FancyNavigationListener can read and set it. Position 0 is the
	  * UpsideDownFragment.
	  */
	 int selectedTab = 0;
	 private final Handler handler = new Handler();
	 /**
	  * A single shared instance, so removeCallbacks cancels exactly the request posted earlier.
	  */
	 private final Runnable adRetryRunnable = new AdRequestRunnable(this);
	 /**
	  * Turns true with the first received ad and is never reset. From then on, onStart requests
	  * and failure retries both stop.
	  */
	 private boolean adReceived = false;
	 AdView adView;
	
	@Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Uses the same "type" key that the fragments receive as an argument, and that onCreate
        // and onRestoreInstanceState read back.
        savedInstanceState.putInt("type", selectedTab);

        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(savedInstanceState);
    }
	
	 @Override
	    protected void onRestoreInstanceState(Bundle savedInstanceState) {
	   
	        // Falls back to 0 when the key is absent.
	        selectedTab = savedInstanceState.getInt("type", 0);
	        super.onRestoreInstanceState(savedInstanceState);
	    }
	 
	    @Override
	    protected void  onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.ascii_fragment);
	
			// Only on a first launch does this code add a fragment. After recreation the
			// FragmentManager restores the previous one, so only selectedTab is read here.
			if (savedInstanceState == null) {
				// initial launch of the activity
				Bundle info = new Bundle();
				info.putInt("type", selectedTab);
				 UpsideDownFragment upsideDownFragment = new  UpsideDownFragment();
				upsideDownFragment.setArguments(info);
				getSupportFragmentManager().beginTransaction().replace(R.id.simple_fragment, upsideDownFragment).commit();
				
			} else {
				// Restored before setSelectedNavigationItem below, so a navigation callback for
				// the saved position finds pos equal to selectedTab and keeps the restored
				// fragment.
				selectedTab = savedInstanceState.getInt("type", 0);
			}
			getSupportActionBar().setTitle("");

			LinearLayout adLayout = (LinearLayout) findViewById(R.id.admob_layout);

			  // Created in code and placed inside admob_layout. onFailedToReceiveAd and
			  // onReceiveAd toggle its visibility.
			  adView = new AdView(this,
					 AdSizes.smartBanner
					, "YOUR_PUBLISHER_ID"); // PUBLISHER ID
			adLayout.addView(adView);

			// listener that will be used to show / hide add when it fails /
			// succeeds
			adView.setAdListener(this);
			
	        // The themed context styles the spinner items to match the action bar.
	        Context context = getSupportActionBar().getThemedContext();
	        ArrayAdapter<CharSequence> list = ArrayAdapter.createFromResource(context, R.array.fancy_text_navigation,
	                R.layout.sherlock_spinner_item);
	        list.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
	        getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
	        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	        OnNavigationListener callback = new FancyNavigationListener(this);
	        getSupportActionBar().setListNavigationCallbacks(list, callback);
	        // Shows the restored or default tab as the current drop-down item.
	        getSupportActionBar().setSelectedNavigationItem(selectedTab);

	    }
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        switch (item.getItemId()) {
	            case android.R.id.home:
	                // app icon in action bar clicked; go home
	                Intent intent = new Intent(this, AsciiFragmentTabsPagerActivity.class);
	                // CLEAR_TOP finishes any activities above an existing
	                // AsciiFragmentTabsPagerActivity in the task instead of stacking a new copy on
	                // top.
	                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                startActivity(intent);
	                break;
	            default:
	                break;
	        }
	        // The home case also returns the superclass result rather than returning true itself.
	        return super.onOptionsItemSelected(item);
	    }

	@Override
	public void onDismissScreen(Ad ad) {

	}

	@Override
	// add failed
	public void onFailedToReceiveAd(Ad ad, ErrorCode error) {
		// Once any ad has loaded, later failures leave the view visible and schedule nothing.
		if (!adReceived)
		{
		adView.setVisibility(View.GONE);
		// Removing first leaves at most one retry pending.
		handler.removeCallbacks(adRetryRunnable);
		// we want to re-try in 1 min
		handler.postDelayed(adRetryRunnable, DateUtils.MINUTE_IN_MILLIS);
	}
	}

	@Override
	public void onLeaveApplication(Ad ad) {
	}

	@Override
	public void onPresentScreen(Ad ad) {
	}

	@Override
	// received add
	public void onReceiveAd(Ad ad) {
	
		adReceived = true;
		
		// Undoes the GONE that an earlier failure set.
		adView.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onStart() {
		
		super.onStart();
		// The request is posted rather than run directly, so it executes after onStart returns.
		// Every start before the first ad arrives asks again.
		if (!adReceived)
			handler.post(adRetryRunnable);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes a pending retry so that it cannot call loadAd on an AdView that has already been
		// destroyed.
		handler.removeCallbacks(adRetryRunnable);
		if (adView != null)
			adView.destroy();
	}
	
}
