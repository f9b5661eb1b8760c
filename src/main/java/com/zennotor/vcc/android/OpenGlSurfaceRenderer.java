/*
 * The renderer of the consultant's decoded (YUV) video onto a GlYuvSurfaceView: the remote
 * renderer that VideoPlayer draws frames through. Written from VccVideoRenderer, which implements
 * it, and its callers (VideoPlayer, PelvitorVideoComponent).
 */
package com.zennotor.vcc.android;

import com.zennotor.vcc.android.activities.opengl.GlYuvSurfaceView;

public interface OpenGlSurfaceRenderer extends RemoteVideoSurfaceRenderer<GlYuvSurfaceView>
{
    void clearFrame();

    void renderFrame(byte[] yuvFrame, int width, int height);

    void setVisibility(boolean isVisible);

    void setRenderViewDimensions(int widthPx, int heightPx, int marginLeftPx, int marginRightPx);
}
