/*
 * Text view for code blocks: each constructor applies a fixed content color and 8dp padding, and
 * the String setText overload shows the whole text in a monospace typeface.
 */
package com.belrazo.binder.ui.bbcode;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.belrazo.binder.R;

public class CodeView extends AppCompatTextView {

	public CodeView(Context context) {
		super(context);
		applyStyle();
	}

	public CodeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyStyle();
	}

	public CodeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyStyle();
	}

	/**
	 * The 8dp value is converted to pixels using screen density, e.g. 16 px at density 2, and is
	 * applied on all four sides.
	 */
	private void applyStyle() {
		setTextColor(getResources().getColor(R.color.code_content));
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
				getResources().getDisplayMetrics());
		setPadding(padding, padding, padding, padding);
	}

	public void setText(String text) {
		super.setText(text);
		SpannableString spanText = new SpannableString(text);
		spanText.setSpan(new TypefaceSpan("monospace"), 0, text.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// This call passes a Spanned, so it resolves to the parent's CharSequence setText and does
		// not recurse into this overload.
		setText(spanText);
	}
}
