// Stand-in for the AppBrain ad SDK's banner view factory, which no registry here serves. An ad
// service is not rebuilt: the banner is a plain text view that names its zone and category.
package com.appbrain.banner;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class AdViewFactory {
    public View createView(Context context, String zoneId, String category, AdRequest2 request,
            int height, View.OnClickListener clickListener) {
        TextView banner = new TextView(context);
        banner.setText("Ad " + zoneId + " " + category);
        banner.setHeight(height);
        banner.setOnClickListener(clickListener);
        return banner;
    }
}
