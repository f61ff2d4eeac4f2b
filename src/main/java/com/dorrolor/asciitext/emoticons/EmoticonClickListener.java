/*
 * Grid click listener that opens the edit activity with the tapped emoticon's text as the "msg"
 * extra.
 */
package com.dorrolor.asciitext.emoticons;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorrolor.asciitext.AsciiEmoEditActivity;

class EmoticonClickListener implements AdapterView.OnItemClickListener {

    final EmoticonsFragment fragment;

    EmoticonClickListener(EmoticonsFragment emoticonsFragment){
        fragment = emoticonsFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        String text = "";
        // The text is read from the cell's view holder. If that fails, for example because the tag
        // is not a holder, the edit screen still opens, with an empty message.
        try {
            text = ((EmoticonViewHolder) view.getTag()).title.getText()
                    .toString();
        } catch (Exception e) {
        }

        Intent intent = new Intent(fragment.getActivity(),
                AsciiEmoEditActivity.class).putExtra("msg", text);
        fragment.startActivity(intent);

    }
}
