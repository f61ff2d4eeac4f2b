/*
 * Keeps the title and subtitle views of one grid cell, so a reused cell skips the lookups.
 */
package com.dorrolor.asciitext.emoticons;

import android.widget.TextView;

public class EmoticonViewHolder  {
    public TextView title;
    public TextView subtitle;

    public EmoticonViewHolder(EmoticonsAdapter emoticonsAdapter){
        adapter = emoticonsAdapter;
    }

    final EmoticonsAdapter adapter;
}
