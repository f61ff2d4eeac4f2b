/*
 * Text watcher for the share box that enforces a 140-character limit. It disables the send button
 * when the text is over 140 characters and shows the current length in a counter view. Only
 * onTextChanged acts; the before and after hooks are empty.
 */
package com.dorrolor.asciitext;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

class TextLengthWatcher implements TextWatcher {

    final ShareFragment fragment;
    final EditText editText;
    final Button sendButton;
    final TextView counter;

    TextLengthWatcher(ShareFragment shareFragment, EditText editText, Button sendButton, TextView counter){
        fragment = shareFragment;
        this.editText = editText;
        this.sendButton = sendButton;
        this.counter = counter;
    }

    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        // The watcher is detached while the button state is set and reattached before the counter
        // is updated.
        editText.removeTextChangedListener(this);
        // For example, at 140 characters the button stays enabled and the counter reads "140"; at
        // 141 the button is disabled and the counter reads "141".
        if(editText.getText().toString().length() > 140){
            sendButton.setEnabled(false);
        } else {
            sendButton.setEnabled(true);
        }
        editText.addTextChangedListener(this);
        counter.setText(editText.getText().toString().length()+"");
    }

    public void afterTextChanged(Editable s) {
    }
}
