/*
 * Tracks views under caller-chosen keys so a screen can later drop their images in one call. There
 * are three separate registries: ImageViews keyed by Class, ImageViews keyed by any object, and
 * general views whose drawables are unbound through AndroidUtils. Each registry is a lazily
 * created WeakHashMap from key to a list of WeakReferences, so registering keeps neither the key
 * nor the view alive. Recycling a key processes every still-reachable view in its list and removes
 * the entry, so later registrations under that key start a fresh list.
 */
package com.belrazo.binder.ui.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.belrazo.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ImageRecycler {
    private final static String TAG = "ImageRecycler";

    /**
     * Overload resolution on the argument's static type picks the registry: a Class variable goes
     * to add(Class, ...) and viewsByClass. A Class held in an Object variable goes to add(Object,
     * ...) and viewsByKey, and must then be recycled through recycle(Object) too.
     */
    private static Map viewsByClass;
    private static Map adapterViews;
    private static Map viewsByKey;

    public static void add(Class<?> key, ImageView view) {
        if (view == null) {
            return;
        }
        if (viewsByClass == null) {
            viewsByClass = new WeakHashMap();
        }
        List _viewList = (List) viewsByClass.get(key);
        if (_viewList == null) {
            _viewList = new ArrayList();
            viewsByClass.put(key, _viewList);
        }

        // Duplicate adds of the same view are not filtered. Each add stores another weak
        // reference, and recycling the view twice just clears it twice.
        _viewList.add(new WeakReference(view));
    }

    @SuppressWarnings("unchecked")
    public static void recycle(Class<?> key) {
        if (viewsByClass == null)
            return;
        List _viewList = (List) viewsByClass.get(key);
        if (_viewList == null) {
            return;
        }
        Log.d(TAG, "recycle() with key: " + key);
        Iterator iterator = _viewList.iterator();
        while (iterator.hasNext()) {
            WeakReference _weakRef = (WeakReference) iterator.next();
            // get() returns null once the view has been collected; recycle(ImageView) ignores
            // null, so stale references are skipped.
            ImageView _imageView = (ImageView) _weakRef.get();
            recycle(_imageView);
        }
        // Clearing the list and removing the entry means a second recycle with the same key finds
        // nothing and returns early.
        _viewList.clear();
        viewsByClass.remove(key);
    }

    public static void addAdapterView(Object key, View view) {
        if (view == null) {
            return;
        }
        if (adapterViews == null) {
            adapterViews = new WeakHashMap();
        }
        List _viewList = (List) adapterViews.get(key);
        if (_viewList == null) {
            _viewList = new ArrayList();
            adapterViews.put(key, _viewList);
        }

        // Like the ImageView registries, each call adds one weak reference under the key, creating
        // the list on first use.
        _viewList.add(new WeakReference(view));
    }

    public static void recycleAdapterView(Object key) {
        if (adapterViews == null)
            return;
        List _viewList = (List) adapterViews.get(key);
        if (_viewList == null) {
            return;
        }
        Iterator iterator = _viewList.iterator();
        while (iterator.hasNext()) {
            WeakReference _weakRef = (WeakReference) iterator.next();
            View view = (View) _weakRef.get();
            AndroidUtils.unbindDrawables(view);
        }
        _viewList.clear();
        adapterViews.remove(key);
    }

    public static void add(Object key, ImageView view) {
        if (view == null) {
            return;
        }
        if (viewsByKey == null) {
            viewsByKey = new WeakHashMap();
        }
        List _viewList = (List) viewsByKey.get(key);
        if (_viewList == null) {
            _viewList = new ArrayList();
            viewsByKey.put(key, _viewList);
        }

        _viewList.add(new WeakReference(view));
    }

    @SuppressWarnings("unchecked")
    public static void recycle(Object key) {
        if (viewsByKey == null)
            return;
        List _viewList = (List) viewsByKey.get(key);
        if (_viewList == null) {
            return;
        }
        Log.d(TAG, "recycle() with key: " + key);
        Iterator iterator = _viewList.iterator();
        while (iterator.hasNext()) {
            WeakReference _weakRef = (WeakReference) iterator.next();
            ImageView _imageView = (ImageView) _weakRef.get();
            recycle(_imageView);
        }
        _viewList.clear();
        viewsByKey.remove(key);
    }

    /**
     * Clears the drawable reference only; the underlying Bitmap is not recycled here.
     */
    public static void recycle(ImageView _imageView) {
        if (_imageView == null) {
            return;
        }
        _imageView.setImageDrawable(null);
    }

    /**
     * Skips null and already recycled bitmaps, so a second call on the same bitmap does nothing.
     */
    public static void recycle(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        bitmap.recycle();
    }
}
