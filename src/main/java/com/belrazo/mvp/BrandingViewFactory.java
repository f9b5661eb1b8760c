/*
 * Creates views through the activity's AppCompat delegate, then replaces the text and hint of any
 * TextView with its branded string.
 */
package com.belrazo.mvp;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belrazo.binder.ui.branding.OrgBranding;

public class BrandingViewFactory {

    private AppCompatActivity activity;

    public BrandingViewFactory(AppCompatActivity activity) {
        this.activity = activity;
    }

    private View applyBranding(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Empty text or hint is left as it is, and non-text views, including a null view from
            // the delegate, pass through unchanged.
            if (!TextUtils.isEmpty(textView.getText()))
                textView.setText(OrgBranding.getInstance().getBrandingString(textView.getText().toString()));
            if (!TextUtils.isEmpty(textView.getHint()))
                textView.setHint(OrgBranding.getInstance().getBrandingString(textView.getHint().toString()));
        }
        return view;
    }

    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // The parent argument is not used; only name, context and attrs reach the delegate.
        View view = activity.getDelegate().createView(null, name, context, attrs);
        return applyBranding(view);
    }

}
