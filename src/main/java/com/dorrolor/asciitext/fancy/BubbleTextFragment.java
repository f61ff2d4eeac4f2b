/*
 * Shows the user's text in a bubble style and lets them copy it to the clipboard. onCreate sets up
 * the shared StyleTable and typeface first, because onViewCreated uses both to draw the hint text.
 * onViewCreated then attaches a BubbleTextWatcher, which rebuilds outputView from inputField on
 * every edit. The copy button reads whatever outputView is currently showing.
 */
package com.dorrolor.asciitext.fancy;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.dorrolor.asciitext.R;

public class BubbleTextFragment extends SherlockFragment implements View.OnClickListener {
	int styleType = 0;

	TextView outputView;

	EditText inputField;

	/**
	 * Shared table whose bubbleMap gives the replacement for each input character; it is set in
	 * onCreate before any view code uses it.
	 */
	StyleTable styleTable;

	/**
	 * Last text that was converted, either the hint or the field's contents; BubbleTextWatcher
	 * updates it.
	 */
	String currentText;

	private Typeface typeface;

	public BubbleTextFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.bubble_text_layout, container, false);
	}

	@Override
	public void onViewCreated(View rootView, Bundle savedInstanceState) {
		inputField = (EditText) rootView.findViewById(R.id.bubbleEditText);
		
		Button copy = (Button) rootView.findViewById(R.id.copyBubble);
		copy.setOnClickListener(this);
		
		inputField.setHint(getString(R.string.bubble_ball_string));
		outputView = (TextView) rootView.findViewById(R.id.bubbleTextView);
		outputView.setTypeface(typeface);
		
		// Renders the hint once, so the output shows an example before the user types anything.
		currentText = inputField.getHint().toString();
		StringBuilder output = new StringBuilder();
		for (int i = 0; i < currentText.length(); i++) {
			// Characters with no bubbleMap entry are copied through unchanged.
			if (styleTable.bubbleMap.get(currentText.charAt(i)) != null) {

				output.append(styleTable.bubbleMap.get(currentText.charAt(i)));
			} else {
				output.append(currentText.charAt(i));
			}
		}
		outputView.setText(Html.fromHtml(output.toString()));

		// The watcher is attached only after the first render, so only the user's own edits
		// trigger it.
		inputField.addTextChangedListener(new BubbleTextWatcher(this));

		super.onViewCreated(rootView, savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			styleType = bundle.getInt("type");
		}
		if (typeface == null)
			typeface = Typeface.createFromAsset(this.getActivity().getAssets(), "fonts/f.ttf");
		styleTable = StyleTable.getInstance();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}



	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.copyBubble) {
			// Below Honeycomb only the older text-only clipboard exists; newer versions store a
			// ClipData.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				ClipboardManager  clipboard = (ClipboardManager)
			        getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
			    clipboard.setText(outputView.getText().toString());
			} else {
				android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
				        getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
				android.content.ClipData clip = android.content.ClipData.newPlainText("EncoolText", outputView.getText().toString());
				clipboard.setPrimaryClip(clip);
			}
			Toast.makeText(getActivity(), "Copied!", Toast.LENGTH_SHORT).show();
		}
	}
}
