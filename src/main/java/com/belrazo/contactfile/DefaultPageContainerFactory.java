/*
 * Maps an integer page type to the container that renders that page. Several codes share one
 * container: for example, 20 and 60 both give a WebPageContainer, and 30, 40 and 70 all give a
 * MediaPageContainer.
 */
package com.belrazo.contactfile;

import android.content.Context;

import com.belrazo.binder.ui.page.AbsPageContainerFactory;
import com.belrazo.binder.ui.page.PageContainer;
import com.belrazo.binder.ui.page.image.ImagePageContainer;
import com.belrazo.binder.ui.page.media.MediaPageContainer;
import com.belrazo.binder.ui.page.pdf.PdfPageContainer;
import com.belrazo.binder.ui.page.web.WebPageContainer;
import com.belrazo.meetsdk.screenshare.MxDSPageContainerView;

public abstract class DefaultPageContainerFactory extends AbsPageContainerFactory {
    @Override
    public PageContainer create(Context context, int type) {
        switch (type) {
            case 1:
                return new UnknownFilePage(context);
            case 0:
            case 10:
                return new ImagePageContainer(context);
            case 20:
            case 60:
                return new WebPageContainer(context);
            case 30:
            case 40:
            case 70:
                return new MediaPageContainer(context);
            case 50:
                return new PdfPageContainer(context, false);
            case 80:
                return new MxDSPageContainerView(context);
        }
        // Any type not listed returns null, so callers must handle a missing container.
        return null;
    }
}
