/*
 * Holds the text style of a tag (font name, alignment, bold and italic, colors, size and stroke
 * width) and turns the font settings into an Android Typeface.
 */
package com.belrazo.binder.ui.annotation.model;

import android.graphics.Typeface;
import android.text.TextUtils;

public class TextTagData {
    public String mFontName;
    public String mAlign;
    public boolean mIsFontBold;
    public boolean mIsFontItalic;
    public Integer mOutlineColor=-1;
    public Integer mFontColor;
    public float mFontSize;
    public float mStrokeWidth=5;

    public Typeface getTypeface() {
        // Values follow the Typeface style constants: 0 normal, 1 bold, 2 italic, 3 bold and
        // italic.
        int style = 0;
        if (mIsFontBold && mIsFontItalic) {
            style = 3;
        } else if (mIsFontBold) {
            style = 1;
        } else if (mIsFontItalic) {
            style = 2;
        }

        // A null or empty font name falls back to the default family with the same style.
        if (!TextUtils.isEmpty(mFontName)) {
            return Typeface.create(mFontName, style);
        } else {
            return Typeface.create(Typeface.DEFAULT, style);
        }
    }


    @Override
    public String toString() {
        return "TextTagData{" +
                "mFontName='" + mFontName + '\'' +
                ", mAlign='" + mAlign + '\'' +
                ", mIsFontBold=" + mIsFontBold +
                ", mIsFontItalic=" + mIsFontItalic +
                ", mOutlineColor=" + mOutlineColor +
                ", mFontColor=" + mFontColor +
                ", mFontSize=" + mFontSize +
                '}';
    }
}
