/*
 * Text view that loads the bold Rajdhani asset and applies it with the BOLD style. Every
 * constructor calls applyCustomFont, so views created from XML and from code look the same. Each
 * instance creates its own Typeface from assets.
 */
package com.Callera.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TextViewCustom extends AppCompatTextView {

	public TextViewCustom(Context context) {
		super(context);
		applyCustomFont();
	}
	public TextViewCustom(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyCustomFont();
	}
	public TextViewCustom(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		applyCustomFont();
	}
	public void applyCustomFont() {
		Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), "font/RAJDHANI-BOLD.TTF");
		setTypeface(customFont, Typeface.BOLD);
	}
}
