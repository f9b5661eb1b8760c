/*
 * The page container of a shared screen (page type 80): the screen-share engine renders the
 * presenter's screen into it (MXDSProvider.SetViewContainer), scaled to fit and centred as
 * MXDSAttendeeView lays it out, and OnPageSize gives the shared frame's size. The laser pointer
 * is mapped between this view and the shared frame with that same fit. Declared nowhere in the
 * tree; written from its callers (MxScreenShareProviderImpl, DefaultPageContainerFactory) and
 * PageContainer.
 */
package com.belrazo.meetsdk.screenshare;

import android.content.Context;

import com.belrazo.binder.ui.page.PageContainer;
import com.belrazo.meetsdk.share.Size;

public class MxDSPageContainerView extends PageContainer {

    private int pageWidth;
    private int pageHeight;

    public MxDSPageContainerView(Context context) {
        super(context);
    }

    /** No layout of its own: the engine adds the view it renders into. */
    @Override
    public int getLayoutRes() {
        return 0;
    }

    public void OnPageSize(Size size) {
        pageWidth = size.width;
        pageHeight = size.height;
        requestLayout();
    }

    /**
     * Page (shared frame) pixels to view pixels with reverse true, view to page otherwise; the
     * frame is scaled by the smaller of the two ratios and centred. Left as is until both sizes
     * are known.
     */
    @Override
    public void mapPoint(float[] point, boolean reverse) {
        int w = getWidth();
        int h = getHeight();
        if (pageWidth == 0 || pageHeight == 0 || w == 0 || h == 0) {
            return;
        }
        float scale = Math.min(1.0f * w / pageWidth, 1.0f * h / pageHeight);
        float left = (w - pageWidth * scale) / 2;
        float top = (h - pageHeight * scale) / 2;
        if (reverse) {
            point[0] = left + point[0] * scale;
            point[1] = top + point[1] * scale;
        } else {
            point[0] = (point[0] - left) / scale;
            point[1] = (point[1] - top) / scale;
        }
    }
}
