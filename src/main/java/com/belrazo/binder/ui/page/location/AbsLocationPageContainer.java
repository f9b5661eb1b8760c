/*
 * The page container of a location page, declared nowhere in the tree; written from its
 * subclass (MapPageContainer, which adds its map view in code, so no layout is inflated) and from
 * the meeting screen, which saves the shown map to the gallery through saveMapAsBitmap.
 */
package com.belrazo.binder.ui.page.location;

import android.content.Context;
import android.graphics.Bitmap;

import com.belrazo.binder.ui.page.PageContainer;

public abstract class AbsLocationPageContainer extends PageContainer {

    public AbsLocationPageContainer(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return 0;
    }

    public abstract Bitmap saveMapAsBitmap();
}
