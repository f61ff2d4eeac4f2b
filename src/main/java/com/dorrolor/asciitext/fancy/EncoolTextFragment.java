/*
 * Converts the user's text into one of several styles chosen from a spinner, and copies the result
 * on request. onCreate sets up the StyleTable and typeface, onViewCreated draws the hint, and
 * onActivityCreated fills the spinner and restores the chosen style. onItemSelected and
 * EncoolTextWatcher both re-render currentText with the style at index selectedStyle. The
 * selection is saved across recreation under the key "encool".
 */
package com.dorrolor.asciitext.fancy;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.dorrolor.asciitext.R;

public class EncoolTextFragment extends SherlockFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
	int styleType = 0;

	TextView outputView;

	EditText inputField;

	StyleTable styleTable;

	/**
	 * Last converted text; onItemSelected restyles it without reading the input field again.
	 */
	String currentText;

	private Spinner styleSpinner;

	/**
	 * Package-visible so that StyleAdapter can draw its preview rows in the same font.
	 */
	Typeface typeface;

	/**
	 * Index into both StyleTable.styleFormats and the spinner's list; EncoolTextWatcher reads it
	 * to know which style to apply.
	 */
	int selectedStyle = 0;

	public EncoolTextFragment() {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("encool", selectedStyle);
		super.onSaveInstanceState(outState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.encool_text_layout, container, false);
	}

	@Override
	public void onViewCreated(View rootView, Bundle savedInstanceState) {
		inputField = (EditText) rootView.findViewById(R.id.bubbleEditText);

		styleSpinner = (Spinner) rootView.findViewById(R.id.encoolStyleSpinner);

		inputField.setHint(getString(R.string.encool_string));
		outputView = (TextView) rootView.findViewById(R.id.bubbleTextView);

		Button copy = (Button) rootView.findViewById(R.id.copyBubble);
		copy.setOnClickListener(this);
		
		outputView.setTypeface(typeface);

		currentText = inputField.getHint().toString();
		StringBuilder output = new StringBuilder();
		for (int i = 0; i < currentText.length(); i++) {
			// The first render uses convertChar, not a spinner style, and does not escape
			// characters.
			output.append(styleTable.convertChar(currentText.charAt(i)));
		}
		outputView.setText(Html.fromHtml(output.toString()));

		inputField.addTextChangedListener(new EncoolTextWatcher(this));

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
		// The saved style is restored here because onActivityCreated runs after onViewCreated, so
		// styleSpinner already exists.
		if (savedInstanceState != null)
			selectedStyle = savedInstanceState.getInt("encool", 0);
		// The spinner shows stylePreviews while onItemSelected reads styleFormats at the same
		// position, so the two lists must line up index by index.
		StyleAdapter adapter = new StyleAdapter(this, getActivity(), R.layout.sherlock_spinner_item,
				StyleTable.stylePreviews);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		styleSpinner.setAdapter(adapter);
		// The listener is set before setSelection, so a restored position is handled by
		// onItemSelected just like a user's pick.
		styleSpinner.setOnItemSelectedListener(this);
		styleSpinner.setSelection(selectedStyle);

		super.onActivityCreated(savedInstanceState);
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.copyBubble) {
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

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Position 2, for example, restyles currentText with styleFormats.get(2) and then stores 2
		// in selectedStyle.
		String style = StyleTable.styleFormats.get(position);
		StringBuilder output = new StringBuilder();
		for (int i = 0; i < currentText.length(); i++) {
			// Each styled character is turned into a String and HTML-escaped before Html.fromHtml
			// parses the whole string.
			output.append(TextUtils.htmlEncode(String.valueOf(styleTable.applyStyle(currentText.charAt(i), style))));
		}
		outputView.setText(Html.fromHtml(output.toString()));
		selectedStyle = position;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// Nothing happens here, so the output keeps the last style applied.
		return;
	}
}
