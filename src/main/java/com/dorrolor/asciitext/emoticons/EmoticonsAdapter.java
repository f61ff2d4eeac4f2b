/*
 * Grid adapter that reads directly from the fragment's items list and keeps no copy of its own.
 * After the fragment changes that list, it must call notifyDataSetChanged. Each cell shows the
 * item's text in the shared app typeface, when one is loaded, above its label, and both are
 * rendered as HTML.
 */
package com.dorrolor.asciitext.emoticons;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrolor.asciitext.AsciiApplication;
import com.dorrolor.asciitext.R;

public class EmoticonsAdapter extends BaseAdapter {

    final EmoticonsFragment fragment;
    private LayoutInflater inflater;

    public EmoticonsAdapter(EmoticonsFragment emoticonsFragment, Context context){
        fragment = emoticonsFragment;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount(){
        return fragment.items.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's database _id is used as the item id, and the context menu's Delete uses that
        // id.
        return fragment.items.get(position).id;
    }

    @Override
    public View getView(final int position, final View convertView,
                        final ViewGroup parent) {
        EmoticonViewHolder holder = null;

        View view = convertView;

        // A new cell is inflated, and its holder stored as the tag, only when no recycled view is
        // passed in. A recycled view already carries its holder.
        if (convertView == null) {
            holder = new EmoticonViewHolder(this);
            view = inflater.inflate(R.layout.ascii_text_grid_child, null);
            holder.title = (TextView) view.findViewById(R.id.textView1);
            holder.subtitle = (TextView) view.findViewById(R.id.textView2);

            if(AsciiApplication.typeface != null)
                holder.title.setTypeface(AsciiApplication.typeface);
            view.setTag(holder);
        } else {
            holder = (EmoticonViewHolder) view.getTag();
        }

        // Html.fromHtml makes markup in the text or label render instead of showing literally.
        holder.title.setText(Html.fromHtml(fragment.items.get(position).text));
        holder.subtitle.setText(Html.fromHtml(fragment.items.get(position).label));

        return view;
    }
}
