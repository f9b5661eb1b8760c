/*
 * Builds a fresh container on each call with the given context; only the map case is handled here,
 * and every other type is delegated unchanged.
 */
package com.belrazo.location2;

import android.content.Context;

import com.belrazo.binder.ui.page.PageContainer;
import com.belrazo.contactfile.DefaultPageContainerFactory;

/**
 * Shows pages of type 90 in a map container; other types use the default factory.
 */
public class PageContainerFactory extends DefaultPageContainerFactory {

    @Override
    public PageContainer create(Context ctx, int type) {
        switch (type) {
            case 90:
                // MapPageContainer reads its page from its view tag when attached, so the caller
                // must tag it with the BinderPage.
                return new MapPageContainer(ctx);
            default:
                return super.create(ctx, type);
        }
    }
}
