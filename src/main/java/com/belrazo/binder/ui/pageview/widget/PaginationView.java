/*
 * Compound view showing a page label with an optional icon and separator, inflated from
 * page_detail_pagination. Every constructor calls initView, which inflates the layout into this
 * LinearLayout and caches the three child views. setText and setIconVisible then update those
 * cached views.
 */
package com.belrazo.binder.ui.pageview.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belrazo.binder.R;

public class PaginationView extends LinearLayout {

    private TextView textView;

    private ImageView imageView;

    private View separator;

    public PaginationView(Context context) {
        super(context);

        initView();
    }

    public PaginationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public PaginationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PaginationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated views become children of this view, and the
        // returned root is this view itself.
        View root = inflater.inflate(R.layout.page_detail_pagination, this, true);

        textView = root.findViewById(R.id.tv_page_text);
        imageView = root.findViewById(R.id.iv_pages);
        separator = root.findViewById(R.id.separator);
    }

    public void setText(String text) {
        // These null checks keep the setters from failing when the layout lacks one of the ids.
        if (textView != null) {
            textView.setText(text);
        }
    }

    public void setIconVisible(boolean visible) {
        if (imageView != null) {
            // The icon and separator are shown or hidden together, and GONE removes them from
            // layout so they take no space.
            imageView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        if (separator != null) {
            separator.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
