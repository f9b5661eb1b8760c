/*
 * Helpers of a conversation's pages, declared nowhere in the tree; written from their callers
 * with only the members whose rule the tree names: which pages may be rotated (the rule of
 * BinderFileFolderInteractorImpl.isRotatable), a location page's address (its "geo_location" tag,
 * JSON with "title", "address" and "location", as MediaProcessTask writes it and MapPageContainer
 * reads it), whether pages carry annotation elements, the white placeholder of a whiteboard
 * page while its image loads, and a page's original image (a GIF) shown in a view.
 */
package com.belrazo.binder.ui.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.widget.ImageView;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.files.PageElementsDataProvider;
import com.bumptech.glide.Glide;

import java.io.File;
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

    /**
     * The page as a bitmap for export and sharing (the tasks run it off the main thread): its cached background,
     * else its original image, decoded; at the page's own size when fullSize, else no larger than 1024 pixels on
     * the long side. Null when neither image is cached. The provider's annotation elements have no drawer in the
     * tree, so only the page image is drawn.
     */
    public static android.graphics.Bitmap renderPage(PageElementsDataProvider provider, BinderPage page, boolean fullSize) {
        if (page == null) {
            return null;
        }
        String path = page.getBackgroundPath();
        if (path == null || !new File(path).exists()) {
            path = page.getOriginalImage();
        }
        if (path == null || !new File(path).exists()) {
            return null;
        }
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        if (!fullSize) {
            options.inJustDecodeBounds = true;
            android.graphics.BitmapFactory.decodeFile(path, options);
            int longSide = Math.max(options.outWidth, options.outHeight);
            options.inSampleSize = 1;
            while (longSide / options.inSampleSize > 1024) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
        }
        return android.graphics.BitmapFactory.decodeFile(path, options);
    }

    /** The name a page is shown by: its file's name, else its own. */
    public static String getPageName(BinderPage page) {
        if (page == null) {
            return null;
        }
        BinderFile file = page.getFile();
        return file != null && file.getName() != null ? file.getName() : page.getName();
    }

    public static String getPageName(BinderFile file) {
        return file == null ? null : file.getName();
    }

    public static String getPageName(EntityBase entity) {
        if (entity instanceof BinderPage) {
            return getPageName((BinderPage) entity);
        }
        if (entity instanceof BinderFile) {
            return getPageName((BinderFile) entity);
        }
        return null;
    }

    /** The name a page's file gets when it has none of its own: the page's name. */
    public static String getDefaultFileName(BinderPage page) {
        return page == null ? null : page.getName();
    }

    /** Pictures and videos can be saved to the album: a page whose original is an image or a video. */
    public static boolean canSaveToAlbum(BinderPage page) {
        BinderResource original = page == null ? null : page.getOriginalResource();
        String type = original == null ? null : original.getContentType();
        return type != null && (type.startsWith("image/") || type.startsWith("video/"));
    }

    public static boolean canSaveToAlbum(List<BinderPage> pages) {
        if (pages == null || pages.isEmpty()) {
            return false;
        }
        for (BinderPage page : pages) {
            if (!canSaveToAlbum(page)) {
                return false;
            }
        }
        return true;
    }

    /** Pages open in another app when each has an original file. */
    public static boolean canOpenIn(List<BinderPage> pages) {
        if (pages == null || pages.isEmpty()) {
            return false;
        }
        for (BinderPage page : pages) {
            if (page == null || page.getOriginalResource() == null) {
                return false;
            }
        }
        return true;
    }

    /** Audio, video and shared screens can't be annotated. */
    public static boolean isAnnotationAvailable(BinderPage page) {
        return page != null && !page.isPlayable() && !page.isScreenShare();
    }

    public static boolean isLaserAvailable(BinderPage page) {
        return isAnnotationAvailable(page);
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

    /** Shows the page's original image (a GIF plays) in the view, downloading it first when it is not cached. */
    public static void showOriginalResource(BinderPage page, ImageView imageView) {
        showOriginalResource(page, imageView, null);
    }

    /** As above, with the drawable shown until the original is there. */
    public static void showOriginalResource(final BinderPage page, final ImageView imageView, final Drawable placeholder) {
        if (page == null || imageView == null) {
            return;
        }
        if (page.existOriginalImage() && page.getOriginalImage() != null) {
            loadOriginal(page.getOriginalImage(), imageView, placeholder);
            return;
        }
        if (placeholder != null) {
            imageView.setImageDrawable(placeholder);
        }
        page.downloadOriginalImage(new EntityBase.OnDownloadListener() {
            @Override
            public void onProgressUpdate(String requestId, long value, long max) {
            }

            @Override
            public void onComplete(String requestId, final String filePath) {
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        loadOriginal(filePath, imageView, placeholder);
                    }
                });
            }

            @Override
            public void onError(String requestId, int errorCode, String errorMessage) {
            }
        });
    }

    private static void loadOriginal(String path, ImageView imageView, Drawable placeholder) {
        if (path == null) {
            return;
        }
        Glide.with(imageView).load(new File(path)).placeholder(placeholder).into(imageView);
    }

    /**
     * The name a new location file gets: the picked place's title from the item's "geo_location"
     * extras (the JSON MediaProcessTask writes), else its address, else "Location".
     */
    public static String getGeoLocationFileDefaultName(com.belrazo.u1.MediaProcessTask.MediaItem item,
            android.content.Context context) {
        Object geoLocation = item == null || item.extras == null ? null : item.extras.get("geo_location");
        Map<String, Object> map = geoLocation == null ? null : JSONUtil.parse(geoLocation.toString());
        if (map != null) {
            Object title = map.get("title");
            if (title != null && !title.toString().isEmpty()) {
                return title.toString();
            }
            Object address = map.get("address");
            if (address != null && !address.toString().isEmpty()) {
                return address.toString();
            }
        }
        return context.getString(com.belrazo.binder.R.string.Location);
    }

    /** Copies a location page's address (its "geo_location" tag) to the clipboard; nothing when it has none. */
    public static void onCopyAddress(BinderPage page) {
        String address = getGeoLocationAddress(page);
        if (address != null) {
            ClipboardUtil.copyToClipboard(com.belrazo.binder.ui.app.ApplicationDelegate.getContext(), address);
        }
    }
}
