/*
 * Stacks an MXVideoThumbsListView under two icon buttons, collapse at top left and minimize at top
 * right, and forwards their clicks to an OnVideoThumbItemListener. It registers itself as the
 * list's scroll listener, hiding both buttons when a drag starts and showing them again when
 * scrolling settles. Its own onLayout spreads the list over the full area and sizes each button as
 * a square the width of the minimize icon bitmap.
 */
package com.belrazo.binder.ui.meet.video.thumbs;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.meet.video.main.MXVideoThumbItem;

/**
 * This class is the container of all video thumbnails(Roster video display)
 */
public class VideoThumbsLayout extends FrameLayout implements MXVideoThumbsListView.OnVideoThumbsListListener {
    private MXVideoThumbsListView thumbsListView;
    private ImageView collapseButton;
    private ImageView minimizeButton;
    private MXVideoThumbItem.OnVideoThumbItemListener itemListener;
    private static int minimizeIconSize;

    public VideoThumbsLayout(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        thumbsListView = new MXVideoThumbsListView(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        lp.bottomMargin = 2;
        lp.topMargin = 2;

        // The list is added before the buttons, so FrameLayout draws the buttons on top and offers
        // them touches first.
        addView(thumbsListView);
        thumbsListView.setLayoutParams(lp);
        thumbsListView.setOnVideoListViewListener(this);

        addCollapseButton();
        addMinimizeButton();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children are placed by hand here without calling super, so the gravity and margins set
        // on their layout params do not affect their position.
        int width = right - left;
        int height = bottom - top;

        thumbsListView.layout(0, 0, width, height);

        int iconSize = getMinimizeIconSize();
        // Both buttons use the minimize icon's width as their size, whatever the collapse icon's
        // size is.
        collapseButton.layout(0, 0, iconSize, iconSize);
        minimizeButton.layout(width - iconSize, 0, width, iconSize);
    }

    private void addCollapseButton() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        collapseButton = new ImageView(getContext());
        collapseButton.setId(R.id.iv_video_collapse);
        collapseButton.setImageResource(R.drawable.video_thumbs_collapse);
        addView(collapseButton);

        collapseButton.setLayoutParams(lp);
        collapseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onCollapseClicked();
                }
            }
        });
    }

    private void addMinimizeButton() {

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        minimizeButton = new ImageView(getContext());
        minimizeButton.setId(R.id.iv_video_minimize);
        minimizeButton.setImageResource(R.drawable.video_thumbs_minimize);
        addView(minimizeButton);

        lp.gravity = Gravity.TOP | Gravity.RIGHT;
        minimizeButton.setLayoutParams(lp);

        minimizeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onMinmizeClicked();
                }
            }
        });
    }

    private static int getMinimizeIconSize() {
        // Cached in a static field, so the bitmap width is read once, on first layout, and shared
        // by every instance; it relies on the drawable being a BitmapDrawable.
        if (minimizeIconSize == 0) {
            BitmapDrawable drawable = (BitmapDrawable) ApplicationDelegate.getDrawable(R.drawable.video_thumbs_minimize);
            minimizeIconSize = drawable.getBitmap().getWidth();
        }
        return minimizeIconSize;
    }

    public void showButtons() {
        collapseButton.setVisibility(View.VISIBLE);
        minimizeButton.setVisibility(View.VISIBLE);
    }

    public void hideButtons() {
        // GONE rather than INVISIBLE, so while hidden the buttons also stop taking touches.
        collapseButton.setVisibility(View.GONE);
        minimizeButton.setVisibility(View.GONE);
    }

    public MXVideoThumbsListView getThumbsListView() {
        return thumbsListView;
    }


    public void setOnItemChangedListener(MXVideoThumbsListView.OnItemChangedListener itemChangedListener) {
        // thumbsListView is created in the constructor, so the listener always reaches the list.
        if (thumbsListView == null) {
            return;
        }
        thumbsListView.setOnItemChangedListener(itemChangedListener);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        thumbsListView.setOnItemClickListener(itemClickListener);
    }

    public void setOnItemListener(MXVideoThumbItem.OnVideoThumbItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onScrollStarted() {
        // Called by the list on the first onScroll of a drag.
        hideButtons();
    }

    @Override
    public void onScrollEnded() {
        // Called by the list after each layout pass that finds no fling running.
        showButtons();
    }
}
