package com.dorrolor.asciitext.fancy;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-renders the output from the full input whenever it changes, using the fragment's current
 * effect flags.
 */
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
		// Detached during the update and re-attached at the end, so no edit here re-enters this
		// method.
		fragment.inputField.removeTextChangedListener(this);
		StringBuilder b1 = new StringBuilder();
		String string, tmp = "";
		// Reverse runs before upsideDown, matching the preview in onViewCreated.
		if (fragment.backwardEnabled) {
			string = fragment.styleTable.reverse(fragment.inputField.getText().toString());
		} else
			string = fragment.inputField.getText().toString();
		if (fragment.upsideDownEnabled) {
			tmp = fragment.styleTable.upsideDown(string);
		} else {
			tmp = string;
		}
		b1.append(tmp);
		fragment.outputView.setText(b1.toString());
		fragment.inputField.addTextChangedListener(this);
	}

	@Override
	public void afterTextChanged(final Editable s) {
	}
}
