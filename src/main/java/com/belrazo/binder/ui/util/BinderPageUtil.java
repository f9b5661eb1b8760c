/*
 * Helpers of a conversation's pages, declared nowhere in the tree; written from their callers
 * with only the members whose rule the tree names: which pages may be rotated (the rule of
 * BinderFileFolderInteractorImpl.isRotatable), a location page's address (its "geo_location" tag,
 * JSON with "title", "address" and "location", as MediaProcessTask writes it and MapPageContainer
 * reads it), whether pages carry annotation elements, and the white placeholder of a whiteboard
 * page while its image loads.
 */
package com.belrazo.binder.ui.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.files.PageElementsDataProvider;

import java.util.List;
import java.util.Map;

public final class BinderPageUtil {

    private BinderPageUtil() {
    }

    /** Rejects null pages and the page types 40, 20 and 60, as the file interactor does. */
    public static boolean canRotate(BinderPage page) {
        return page != null && page.getType() != 40 && page.getType() != 20 && page.getType() != 60;
    }

    /** The address of a location page's "geo_location" tag; null when it has none. */
    public static String getGeoLocationAddress(BinderPage page) {
        if (page == null) {
            return null;
        }
        Map<String, String> tags = page.getPageTags();
        String geoLocation = tags == null ? null : tags.get("geo_location");
        if (geoLocation == null || geoLocation.isEmpty()) {
            return null;
        }
        Map<String, Object> map = JSONUtil.parse(geoLocation);
        return map == null ? null : (String) map.get("address");
    }

    public static boolean hasAnnotations(PageElementsDataProvider provider, BinderPage page) {
        List elements = provider.getPageElements(page);
        return elements != null && !elements.isEmpty();
    }

    public static boolean hasAnnotations(PageElementsDataProvider provider, List<BinderPage> pages) {
        for (BinderPage page : pages) {
            if (hasAnnotations(provider, page)) {
                return true;
            }
        }
        return false;
    }

    public static Drawable createWhiteboardHolder(BinderPage page) {
        return createWhiteboardHolder((int) page.getWidth(), (int) page.getHeight());
    }

    /** A white drawable of the page's size, shown in place of the page until its image loads. */
    public static Drawable createWhiteboardHolder(int width, int height) {
        ShapeDrawable drawable = new ShapeDrawable();
        drawable.getPaint().setColor(Color.WHITE);
        drawable.setIntrinsicWidth(width);
        drawable.setIntrinsicHeight(height);
        return drawable;
    }
}
