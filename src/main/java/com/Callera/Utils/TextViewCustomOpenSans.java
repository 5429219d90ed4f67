/*
 * Text view whose constructors all apply the regular Rajdhani asset, despite the class name. It
 * requests the BOLD style, and because that face is not bold itself, Android draws a synthetic
 * bold. Each instance loads a new Typeface from assets.
 */
package com.Callera.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TextViewCustomOpenSans extends AppCompatTextView {

	public TextViewCustomOpenSans(Context context) {
		super(context);
		applyCustomFont();
	}
	public TextViewCustomOpenSans(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyCustomFont();
	}
	public TextViewCustomOpenSans(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		applyCustomFont();
	}
	public void applyCustomFont() {
		Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), "font/RAJDHANI-REGULAR.TTF");
		setTypeface(customFont, Typeface.BOLD);
	}
}
