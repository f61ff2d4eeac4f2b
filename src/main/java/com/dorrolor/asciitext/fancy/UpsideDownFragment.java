/*
 * Shows the user's text reversed and/or turned upside down, with two checkboxes that switch each
 * effect on or off. Both flags start out true, matching the initial render of the hint, which is
 * reversed and then turned upside down. UpsideDownTextWatcher re-renders on each edit using the
 * flags, and onCheckedChanged re-renders through applyEffect. The copy button copies whatever
 * outputView is showing.
 */
package com.dorrolor.asciitext.fancy;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.dorrolor.asciitext.R;

public class UpsideDownFragment extends SherlockFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	int styleType = 0;

	/**
	 * Read by UpsideDownTextWatcher and by applyEffect; each is only changed in onCheckedChanged.
	 */
	boolean backwardEnabled = true, upsideDownEnabled = true;

	TextView outputView;

	EditText inputField;

	StyleTable styleTable;

	CheckBox backwardCheckBox, upsideDownCheckBox;

	LinearLayout upsideDownLayout;

	private Typeface typeface;

	public UpsideDownFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.upside_down_layout, container, false);
	}

	@Override
	public void onViewCreated(View rootView, Bundle savedInstanceState) {
		inputField = (EditText) rootView.findViewById(R.id.editText);

		Button copy = (Button) rootView.findViewById(R.id.copyUpside);
		copy.setOnClickListener(this);

		inputField.setHint(getString(R.string.upside_down_string));
		outputView = (TextView) rootView.findViewById(R.id.textView);
		outputView.setTypeface(typeface);

		// Reversal is applied first, then upsideDown, the same order the watcher uses when both
		// effects are on.
		outputView.setText(styleTable.upsideDown(styleTable.reverse(inputField.getHint().toString())));

		upsideDownLayout = (LinearLayout) rootView.findViewById(R.id.upside_down_layout);
		backwardCheckBox = (CheckBox) rootView.findViewById(R.id.backwardEffectCheckbox);
		upsideDownCheckBox = (CheckBox) rootView.findViewById(R.id.upsideDownEffectCheckbox);
		backwardCheckBox.setOnCheckedChangeListener(this);
		upsideDownCheckBox.setOnCheckedChangeListener(this);

		inputField.addTextChangedListener(new UpsideDownTextWatcher(this));

		super.onViewCreated(rootView, savedInstanceState);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.backwardEffectCheckbox:
			backwardEnabled = isChecked;
			// Effect code 1 means backward and 0 means upside down; the state passed in is the
			// flag that was just set.
			applyEffect(1, backwardEnabled);
			break;
		case R.id.upsideDownEffectCheckbox:
			upsideDownEnabled = isChecked;
			applyEffect(0, upsideDownEnabled);
			break;
		default:
			break;
		}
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

	/**
	 * Re-renders from the input field. The effect that did not change is applied first according
	 * to its flag, and the toggled effect is then applied or skipped according to state. For
	 * example, unchecking backward while upside down is on gives effect 1 with state false, so the
	 * output is upsideDown(input) with no reversal. Any effect code other than 0 or 1 leaves the
	 * output unchanged.
	 */
	private void applyEffect(int effect, boolean state) {
		String tmp = "";
		if (effect == 0) {
			if (backwardEnabled) {
				tmp = styleTable.reverse(inputField.getText().toString());
			} else
				tmp = inputField.getText().toString();
			if (state) {
				outputView.setText(styleTable.upsideDown(tmp));
			} else
				outputView.setText(tmp);
		} else if (effect == 1) {
			if (upsideDownEnabled) {
				tmp = styleTable.upsideDown(inputField.getText().toString());
			} else
				tmp = inputField.getText().toString();
			// Toggling backward applies reverse after upsideDown, which is the opposite order from
			// the watcher and from toggling upside down.
			if (state) {
				outputView.setText(styleTable.reverse(tmp));
			} else
				outputView.setText(tmp);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.copyUpside) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				ClipboardManager  clipboard = (ClipboardManager)
			        getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
			    clipboard.setText(outputView.getText().toString());
			} else {
				android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
				        getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
				android.content.ClipData clip = android.content.ClipData.newPlainText("UpsideDown", outputView.getText().toString());
				clipboard.setPrimaryClip(clip);
			}
			Toast.makeText(getActivity(), "Copied!", Toast.LENGTH_SHORT).show();
		}
	}
}
