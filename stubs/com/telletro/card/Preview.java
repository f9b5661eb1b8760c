/*
 * Stand-in for the card-capture SDK's camera scanner (a card.io-derived camera and native edge/card
 * detector that no registry serves). The camera preview: a surface sized to the scanner's preview,
 * whose holder the scanner is handed. No camera draws on it here.
 */
package com.telletro.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

public class Preview extends ViewGroup {
    private final SurfaceView surfaceView;
    private final PreviewCallback callback;
    private final int previewWidth;
    private final int previewHeight;

    public Preview(Context context, AttributeSet attrs, PreviewCallback callback, int previewWidth, int previewHeight) {
        super(context, attrs);
        this.callback = callback;
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        surfaceView = new SurfaceView(context);
        addView(surfaceView);
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public SurfaceHolder getSurfaceHolder() {
        return surfaceView.getHolder();
    }

    public void removeCallback(SurfaceHolder.Callback scanner) {
        surfaceView.getHolder().removeCallback(scanner);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        // Fit the preview's aspect ratio inside the view, centred.
        if (width * previewHeight > height * previewWidth) {
            int w = height * previewWidth / previewHeight;
            surfaceView.layout((width - w) / 2, 0, (width + w) / 2, height);
        } else {
            int h = width * previewHeight / previewWidth;
            surfaceView.layout(0, (height - h) / 2, width, (height + h) / 2);
        }
        if (changed && callback != null) {
            callback.updateLayout();
        }
    }
}
