/*
 * Loads typefaces from the app's assets by path and keeps them in a static map, so each asset is
 * created once per process. All access is synchronized on the map, so concurrent callers neither
 * race on the check-then-put nor load the same font twice.
 */
package com.zennotor.vcc.android.helpers;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

/**
 * Helper for loading typefaces from the assets folder.
 */
public class Typefaces
{
    private static final String TAG = "Typefaces";

    /**
     * Cache holding typefaces.
     */
    private static final Hashtable<String, Typeface> cache = new Hashtable<>();

    /**
     * Returns the typeface loaded from the specified asset, cached after the first load.
     *
     * @param context  Context.
     * @param fullFontName Typeface asset path.
     * @return Typeface, null is returned if fails.
     */
    public static Typeface get(Context context, String fullFontName)
    {
        synchronized (cache)
        {
            if (!cache.containsKey(fullFontName))
            {
                try
                {
                    Typeface t = Typeface.createFromAsset(context.getAssets(), fullFontName);
                    cache.put(fullFontName, t);
                }
                catch (Exception e)
                {
                   e.getMessage();
                    // A failed load is not cached, so a later call with the same path tries again.
                    return null;
                }
            }
            return cache.get(fullFontName);
        }
    }
}
