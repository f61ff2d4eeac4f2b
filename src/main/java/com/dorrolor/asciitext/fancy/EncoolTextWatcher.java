/*
 * Watches the encool input field and re-renders all of its text with the fragment's current
 * spinner style on each change.
 */
package com.dorrolor.asciitext.fancy;

import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;

class EncoolTextWatcher implements TextWatcher {
	private final EncoolTextFragment fragment;

	EncoolTextWatcher(final EncoolTextFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
		// Removed during the rebuild and added back at the end, so this listener does not run
		// again in the middle of it.
		fragment.inputField.removeTextChangedListener(this);
		fragment.currentText = fragment.inputField.getText().toString();
		StringBuilder output = new StringBuilder();
		// The style is looked up once per change from selectedStyle, which onItemSelected keeps in
		// step with the spinner.
		String style = StyleTable.styleFormats.get(fragment.selectedStyle);
		for (int i = 0; i < fragment.currentText.length(); i++) {
			output.append(TextUtils.htmlEncode(String.valueOf(fragment.styleTable.applyStyle(fragment.currentText.charAt(i), style))));
		}
		fragment.outputView.setText(Html.fromHtml(output.toString()));
		fragment.inputField.addTextChangedListener(this);
	}

	@Override
	public void afterTextChanged(final Editable s) {
	}
}
