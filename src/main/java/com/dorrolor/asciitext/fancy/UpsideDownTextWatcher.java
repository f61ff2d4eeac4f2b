/*
 * Re-renders the upside-down fragment's output from the full input text on each edit, applying
 * reversal and then upsideDown according to the fragment's two flags.
 */
package com.dorrolor.asciitext.fancy;

import android.text.Editable;
import android.text.TextWatcher;

class UpsideDownTextWatcher implements TextWatcher {

	private final UpsideDownFragment fragment;

	UpsideDownTextWatcher(final UpsideDownFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
		// Detached for the duration of the update and reattached at the end, so it is not
		// re-entered while the update runs.
		fragment.inputField.removeTextChangedListener(this);
		String text, output;
		if (fragment.backwardEnabled) {
			text = fragment.styleTable.reverse(fragment.inputField.getText().toString());
		} else
			text = fragment.inputField.getText().toString();
		// With both flags off, the output is the input text unchanged.
		if (fragment.upsideDownEnabled) {
			output = fragment.styleTable.upsideDown(text);
		} else {
			output = text;
		}
		fragment.outputView.setText(output);
		fragment.inputField.addTextChangedListener(this);
	}

	@Override
	public void afterTextChanged(final Editable s) {
	}
}
