/*
 * The layer under a page that shows the page's background image (MediaPageContainer sets it from
 * the downloaded background file with setImageURI). Declared nowhere in the tree; written from
 * that caller as the image view it is used as.
 */
package com.belrazo.binder.ui.page.layer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class BackgroundLayer extends AppCompatImageView {

    public BackgroundLayer(Context context) {
        super(context);
    }

    public BackgroundLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackgroundLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
