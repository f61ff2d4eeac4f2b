/*
 * Swaps the fragment in R.id.simple_fragment when the action-bar list selection changes, and
 * records the new position in the activity's selectedTab. It acts only when the position differs
 * from selectedTab, and its return value says whether it changed anything.
 */
package com.dorrolor.asciitext.fancy;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar.OnNavigationListener;
import com.dorrolor.asciitext.R;

class FancyNavigationListener implements OnNavigationListener {
    final FancyTextActivity activity;

    FancyNavigationListener(FancyTextActivity activity)
    {
        this.activity = activity;
    }
	@Override
	public boolean onNavigationItemSelected(int pos, long id) {
		boolean fragmentChanged = false;
        // A callback for the position already shown leaves the current fragment in place and
        // returns false.
        if (activity.selectedTab != pos) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            Bundle info = new Bundle();
            // selectedTab is updated before the switch, so the "type" argument always equals pos.
            // For example, going from 0 to 2 creates an EncoolTextFragment with type 2.
            activity.selectedTab = pos;
            info.putInt("type", activity.selectedTab);
            // Only positions 0, 1 and 2 have fragments. For any other pos, selectedTab still
            // changes, the transaction is begun but never committed, and the method returns true.
            switch (activity.selectedTab) {
            case 0: {
            	UpsideDownFragment upsideDownFragment = new UpsideDownFragment();
                upsideDownFragment.setArguments(info);
                // show frag
                ft.replace(R.id.simple_fragment, upsideDownFragment).commit();
                break;
            }
            
            case 1: {
            	BubbleTextFragment bubbleTextFragment = new BubbleTextFragment();
                bubbleTextFragment.setArguments(info);
                // show frag
                ft.replace(R.id.simple_fragment, bubbleTextFragment).commit();
                break;
            }
            case 2: {
            	EncoolTextFragment encoolTextFragment = new EncoolTextFragment();
            	encoolTextFragment.setArguments(info);
                // show frag
                ft.replace(R.id.simple_fragment, encoolTextFragment).commit();
                break;
            }
           
            }

            // Returning true reports to the action bar that the selection was handled.
            fragmentChanged = true;
        }
		return fragmentChanged;
	}

}
