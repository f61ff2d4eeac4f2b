/*
 * Action bar list-navigation listener that replaces the emoticon grid when the user picks another
 * category. Positions start at 0 and category types start at 1, so position 0 shows type 1. The
 * activity's currentType records the type on screen, so reselecting the same entry does nothing.
 */
package com.dorrolor.asciitext;

import android.os.Bundle;

import com.actionbarsherlock.app.ActionBar;
import com.dorrolor.asciitext.emoticons.EmoticonsFragment;

class NavigationListener implements ActionBar.OnNavigationListener {

    final AsciiFragmentTabsPagerActivity activity;

    NavigationListener(AsciiFragmentTabsPagerActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {
        // Returns false for the entry already shown, and no fragment transaction runs.
        if (activity.currentType != (itemPosition + 1)) {
            activity.currentType = (itemPosition + 1);
            Bundle args = new Bundle();
            args.putInt("type", activity.currentType);
            EmoticonsFragment emoticonsFragment = new EmoticonsFragment();
            emoticonsFragment.setArguments(args);
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.simple_fragment, emoticonsFragment,
                            "AsciiTextEmosFragment").commit();



            return true;
        }
        return false;
    }
}
