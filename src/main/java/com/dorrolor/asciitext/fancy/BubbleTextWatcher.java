/*
 * Watches the bubble fragment's input field and, on each change, rebuilds the whole output from
 * the full field text. It writes directly into the fragment's currentText and outputView fields.
 */
package com.dorrolor.asciitext.fancy;

import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;

class BubbleTextWatcher implements TextWatcher {
	private final BubbleTextFragment fragment;

	BubbleTextWatcher(final BubbleTextFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
		// Detached while the output is rebuilt and reattached at the end, so it is not re-entered
		// during the rebuild.
		fragment.inputField.removeTextChangedListener(this);
		fragment.currentText = fragment.inputField.getText().toString();
		StringBuilder output = new StringBuilder();
		for (int i = 0; i < fragment.currentText.length(); i++) {
			if (fragment.styleTable.bubbleMap.get(fragment.currentText.charAt(i)) != null) {

				output.append(fragment.styleTable.bubbleMap.get(fragment.currentText.charAt(i)));
			} else {
				// Unmapped characters are HTML-escaped, so a typed '<' or '&' shows up literally
				// after Html.fromHtml instead of being read as markup.
				output.append(TextUtils.htmlEncode(String.valueOf(fragment.currentText.charAt(i))));
			}
		}
		fragment.outputView.setText(Html.fromHtml(output.toString()));
		fragment.inputField.addTextChangedListener(this);
		
		
	}

	@Override
	public void afterTextChanged(final Editable s) {
	}
}
