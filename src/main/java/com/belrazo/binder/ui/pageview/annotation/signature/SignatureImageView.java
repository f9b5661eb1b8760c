/*
 * Image view whose measured height is capped at half its measured width, keeping the image within
 * a box at most twice as wide as tall.
 */
package com.belrazo.binder.ui.pageview.annotation.signature;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class SignatureImageView extends AppCompatImageView {
    public SignatureImageView(Context context) {
        super(context);
    }

    public SignatureImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SignatureImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);

        // The spec mode is ignored and only the sizes are used. Example: width 600 gives a cap of
        // 300, so a height of 400 becomes 300 while a height of 200 stays 200.
        int newHeight = (int) ((float)width * 0.5f);
        if (newHeight < height) {
            height = newHeight;
        }

        setMeasuredDimension(width, height);
    }
}
