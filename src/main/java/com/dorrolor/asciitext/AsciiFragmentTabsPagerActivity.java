package com.dorrolor.asciitext;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.Window;
import com.dorrolor.asciitext.ads.AdSizes;
import com.dorrolor.asciitext.fancy.FancyTextActivity;
import com.google.ads.AdView;

/**
 * The main screen: a grid of emoticons for the category chosen in the action bar's list, with an
 * ad banner below it.
 */
public class AsciiFragmentTabsPagerActivity extends SherlockFragmentActivity {

    /** The category type on show, 1 to 9; 0 until NavigationListener puts the first grid. */
    int currentType = 0;

    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The grid shows the action bar's spinner while it loads.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.ascii_fragment);

        adView = new AdView(this, AdSizes.smartBanner, "YOUR_PUBLISHER_ID");
        ((LinearLayout) findViewById(R.id.admob_layout)).addView(adView);
        adView.post(new TabsAdLoader(this));

        ActionBar actionBar = getSupportActionBar();
        Context context = actionBar.getThemedContext();
        ArrayAdapter<CharSequence> list = ArrayAdapter.createFromResource(context,
                R.array.categories, R.layout.sherlock_spinner_item);
        list.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        NavigationListener navigationListener = new NavigationListener(this);
        actionBar.setListNavigationCallbacks(list, navigationListener);
        // Puts the first category's grid now rather than when the list first reports its
        // selection.
        navigationListener.onNavigationItemSelected(0, 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.menu_fancy_text, Menu.NONE, R.string.fancy_text);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_fancy_text) {
            startActivity(new Intent(this, FancyTextActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }
}
