/*
 * The dial pad's panel, declared nowhere in the tree; written from DialpadFragment, which reads its
 * height and hands it the call rate to a country (cleared with nulls): shown as one line
 * "country: rate" at the panel's top, hidden while there is none.
 */
package com.belrazo.binder.ui.call.uc.dialpad;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DialpadView extends LinearLayout {

    private TextView rateView;

    public DialpadView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public DialpadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setCallRateInformation(String countryName, String rate) {
        if (TextUtils.isEmpty(countryName) && TextUtils.isEmpty(rate)) {
            if (rateView != null) {
                rateView.setVisibility(View.GONE);
            }
            return;
        }
        if (rateView == null) {
            rateView = new TextView(getContext());
            addView(rateView, 0);
        }
        rateView.setText(TextUtils.isEmpty(countryName) ? rate : countryName + ": " + (rate == null ? "" : rate));
        rateView.setVisibility(View.VISIBLE);
    }
}
