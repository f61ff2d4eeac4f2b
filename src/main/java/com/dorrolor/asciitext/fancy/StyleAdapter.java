/*
 * Spinner adapter that draws every style preview, in both the closed spinner and its dropdown, as
 * blue HTML text in the fragment's typeface.
 */
package com.dorrolor.asciitext.fancy;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class StyleAdapter extends ArrayAdapter<String> {
    private List<String> items;
    private int layoutResId;

    final EncoolTextFragment fragment;

	public StyleAdapter(EncoolTextFragment fragment, Context context, int resource, List<String> objects) {
		super(context, resource, objects);
        this.fragment = fragment;
		this.items = objects;
		this.layoutResId = resource;
    }

	@Override
	public void setDropDownViewResource(int resource) {
		super.setDropDownViewResource(resource);
    }

	public View buildView(int position, View convertView, ViewGroup parent) {
        View view;
        // A new row is inflated on every call and convertView is never reused; the fragment must
        // still be attached to an activity at this point.
        view = fragment.getActivity().getLayoutInflater().inflate(layoutResId, null);
        // The layout given as resource must contain a TextView with id android.R.id.text1.
        TextView tv = (TextView) view.findViewById(android.R.id.text1);

        tv.setTextColor(Color.BLUE);
        tv.setTextSize(17);
        tv.setTypeface(fragment.typeface);
        // Preview strings are parsed as HTML, so any markup in them is rendered rather than shown
        // as text.
        tv.setText(Html.fromHtml(items.get(position)));

        return view;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        return buildView(position, convertView, parent);

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Dropdown rows are built from layoutResId too, so the resource passed to
        // setDropDownViewResource does not change how these rows look.
        return buildView(position, convertView, parent);
    }

}
