/*
 * Builds a video tile as three nested layers: this frame with a dark background, a gray inner
 * frame filling it, and a surface container inset by two pixels so the inner frame shows around it
 * as a border. The listener passed to the constructor is stored before initViews runs, because
 * initViews hands it to the surface container. Selection switches the border between gray and the
 * branding meet color, and setSurfaceFrameColor sets any border color directly.
 */
package com.belrazo.binder.ui.meet.video.main;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belrazo.binder.ui.branding.OrgBranding;

public class VideoSurfaceFrame extends FrameLayout {

    private FrameLayout backgroundFrame;
    private MXVideoSurfaceContainerView surfaceContainer;
    public MXVideoSurfaceContainerView.OnSurfaceContainerViewListener surfaceContainerListener;

    public VideoSurfaceFrame(Context context, MXVideoSurfaceContainerView.OnSurfaceContainerViewListener listener) {
        super(context);
        surfaceContainerListener = listener;
        initViews();
    }

    public void initViews() {
        setBackgroundResource(android.R.color.background_dark);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        backgroundFrame = new FrameLayout(getContext());
        addView(backgroundFrame);
        backgroundFrame.setLayoutParams(params);

        surfaceContainer = new MXVideoSurfaceContainerView(getContext());
        surfaceContainer.setOnSurfaceContainerViewListener(surfaceContainerListener);
        FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // These margins apply only to standard FrameLayout layout; onLayout below places the
        // container itself with the same two-pixel inset.
        videoParams.setMargins(2, 2, 2, 2);
        videoParams.gravity = Gravity.CENTER;
        backgroundFrame.addView(surfaceContainer);
        backgroundFrame.setBackgroundColor(Color.GRAY);
        surfaceContainer.setLayoutParams(videoParams);
    }

    public MXVideoSurfaceContainerView getSurfaceContainer() {
        return surfaceContainer;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed by hand and their layout params are ignored: for a 100x80 frame the
        // border frame spans 0..100 by 0..80 and the surface container 2..98 by 2..78, leaving a
        // two-pixel border on every side.
        int directWidth = r - l;
        int directHeight = b - t;
        backgroundFrame.layout(0, 0, directWidth, directHeight);
        surfaceContainer.layout(2, 2, directWidth - 2, directHeight - 2);

    }

    @Override
    public void setSelected(boolean selected) {
        // The null check covers calls made before initViews has created the border frame. Only the
        // border color changes here; the superclass is not called.
        if (backgroundFrame != null) {
            if (selected) {
                backgroundFrame.setBackgroundColor(OrgBranding.getInstance().getMeetColor());
            } else {
                backgroundFrame.setBackgroundColor(Color.GRAY);
            }
        }
    }

    public void setSurfaceFrameColor(int color) {
        backgroundFrame.setBackgroundColor(color);
    }
}
