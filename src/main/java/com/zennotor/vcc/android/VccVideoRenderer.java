/*
 * Forwards decoded YUV frames and layout changes to one remote GlYuvSurfaceView, set through
 * setRemoteSurface. Every other method returns early while no surface is set. Frame calls are
 * delegated on the caller's thread. Visibility and size changes are posted to the surface's main
 * thread. Size changes store pending values in fields, and a shared runnable later copies them
 * into the captured layout params.
 */
package com.zennotor.vcc.android;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import javax.inject.Inject;
import javax.inject.Singleton;
import com.zennotor.vcc.android.activities.opengl.GlYuvSurfaceView;

@Singleton
public class VccVideoRenderer implements OpenGlSurfaceRenderer {

    /**
     * Null until setRemoteSurface receives a surface, and null again if it is later given null.
     * Every public method checks it first.
     */
    private GlYuvSurfaceView currentSurface;

    /**
     * Pending size and margins. setRenderViewDimensions writes them on the caller's thread, and
     * renderViewDimensionsRunnable reads them later on the main thread.
     */
    private int renderViewDimensionsWidthPx = 0;
    private int renderViewDimensionsHeightPx = 0;
    private int renderViewDimensionsMarginLeftPx = 0;
    private int renderViewDimensionsMarginRightPx = 0;

    /**
     * Handler on the main looper of the surface's context. It is created together with the surface
     * and cleared with it.
     */
    private Handler contextHandler;

    /**
     * Captured once when the surface is set and then changed in place. Later changes the view
     * makes to its own params object are not seen here.
     */
    @Nullable
    private ViewGroup.LayoutParams currentSurfaceLayoutParams;

    @Inject
    public VccVideoRenderer() {
    }

    @Override
    public void clearFrame() {
        if (null == currentSurface) {
            return;
        }

        currentSurface.clearFrame();
    }


    @Override
    public void renderFrame(byte[] yuvFrame, int width, int height) {
        if (null == currentSurface){
            return;
        }
        currentSurface.renderFrame(yuvFrame, width, height);
    }

    @Override
    public void setRenderViewDimensions(final int widthPx, final int heightPx) {
        // Applies the new size with both margins set to 0.
        setRenderViewDimensions(widthPx, heightPx, 0, 0);
    }

    @Override
    public void setVisibility(final boolean isVisible) {
        if(null == currentSurface) {
            return;
        }

        // post runs the change on the view's UI thread. The runnable uses the surface that was
        // current when it was posted.
        final GlYuvSurfaceView surface = currentSurface;
        surface.post(new Runnable() {
            @Override
            public void run() {
                surface.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        });
    }


    @Override
    public void setRemoteSurface(final GlYuvSurfaceView surfaceView, final String surfaceType) {
        // Any type other than "a" throws before the surface, params or handler change, so the
        // previous surface stays active.
        if (!"a".equals(surfaceType)) {
            throw new IllegalArgumentException("Unsupported remote surface type:" + surfaceType);
        }

        this.currentSurface = surfaceView;
        // A null surface clears the params and the handler as well, which keeps all three fields
        // in step.
        this.currentSurfaceLayoutParams = currentSurface == null ? null : currentSurface.getLayoutParams();
        this.contextHandler = currentSurface != null ? new Handler(currentSurface.getContext().getMainLooper()) : null;
    }

    @Override
    public void setRenderViewDimensions(final int widthPx, final int heightPx, final int marginLeftPx, final int marginRightPx) {
        if (null == currentSurface) {
            return;
        }
        this.renderViewDimensionsWidthPx = widthPx;
        this.renderViewDimensionsHeightPx = heightPx;
        this.renderViewDimensionsMarginLeftPx = marginLeftPx;
        this.renderViewDimensionsMarginRightPx = marginRightPx;

        // Each call posts the same runnable. When two calls come before it runs, both runs apply
        // the later values, for example 640x480 then 320x240 gives 320x240 twice.
        contextHandler.post(renderViewDimensionsRunnable);
    }

    /**
     * Applies the pending width and height to the captured params, plus both margins when those
     * params belong to a RelativeLayout, and then sets the params back on the view.
     */
    private Runnable renderViewDimensionsRunnable = new Runnable() {
        @Override
        public void run() {
            if (null == currentSurface || null == currentSurfaceLayoutParams) {
                return;
            }
            currentSurface.invalidate();
            currentSurfaceLayoutParams.width = renderViewDimensionsWidthPx;
            currentSurfaceLayoutParams.height = renderViewDimensionsHeightPx;
            // Only RelativeLayout params receive margins. For any other params type, the stored
            // margins are ignored and only the size changes.
            if (currentSurfaceLayoutParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) currentSurfaceLayoutParams).leftMargin = renderViewDimensionsMarginLeftPx;
                ((RelativeLayout.LayoutParams) currentSurfaceLayoutParams).rightMargin = renderViewDimensionsMarginRightPx;
            }
            // Setting the params back on the view, even though it is the same object, makes the
            // view request a new layout with the changed values.
            currentSurface.setLayoutParams(currentSurfaceLayoutParams);
        }
    };
}
