/*
 * Lays out a square indicator icon followed by a one-line name that ends in an ellipsis when it is
 * too long. One static pixel size sets both the text size and the icon's sides, and callers set
 * the name, toggle the icon and recolour the text by a status number.
 */
package com.belrazo.liveshare;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.widget.MeetImageView;

public class PresenterNameView extends LinearLayout {
    private MeetImageView indicatorView;
    private TextView nameView;
    /**
     * Read once from the application context when the class loads, so that context must already
     * exist by then; every instance shares the value.
     */
    private final static int nameTextSize = ApplicationDelegate.getContext().getResources()
            .getDimensionPixelSize(R.dimen.video_text_name);

    public PresenterNameView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        indicatorView = new MeetImageView(getContext());
        indicatorView.setImageResource(R.drawable.liveshare_presenter_indicator);
        LayoutParams layoutParams = new LayoutParams(nameTextSize, nameTextSize);
        indicatorView.setLayoutParams(layoutParams);
        indicatorView.setScaleType(ImageView.ScaleType.CENTER);
        addView(indicatorView);

        // Zero width with weight 1 gives the name all the space left after the icon, so the
        // ellipsis falls at the row's right edge.
        layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        nameView = new TextView(getContext());
        nameView.setLayoutParams(layoutParams);
        nameView.setTextColor(Color.WHITE);
        nameView.setSingleLine();
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        nameView.setIncludeFontPadding(false);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize);
        addView(nameView);
    }

    public static int getNameHeight() {
        return nameTextSize;
    }

    public void setNameAndIndicator(String name, boolean show) {
        nameView.setText(name);
        if (show) {
            indicatorView.setVisibility(VISIBLE);
        } else {
            // GONE frees the icon's space, so the name starts at the left edge.
            indicatorView.setVisibility(GONE);
        }
    }

    public void setNameColor(int status) {
        // 2 gives green, 1 white, and any other value, including 0, red.
        if (status == 2) {
            nameView.setTextColor(Color.GREEN);
        } else if (status == 1) {
            nameView.setTextColor(Color.WHITE);
        } else {
            nameView.setTextColor(Color.RED);
        }
    }
}
