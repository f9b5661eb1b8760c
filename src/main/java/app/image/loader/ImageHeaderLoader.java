/*
 * Holds, as final fields set once by the constructor, a list of Glide ImageHeaderParsers, a
 * ContentQuery, a Glide ArrayPool and a ContentResolver. Class initialization creates one
 * FileService and keeps no reference to it.
 */
package app.image.loader;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

public final class ImageHeaderLoader
{
    public final List<ImageHeaderParser> parsers;

    public final ContentQuery query;

    public final com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool pool;

    public final ContentResolver resolver;

    public ImageHeaderLoader(ArrayList<ImageHeaderParser> parsers, ContentQuery query, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool pool, ContentResolver resolver) {
        this.query = query;
        this.pool = pool;
        this.resolver = resolver;
        this.parsers = parsers;
    }

    static {
        new FileService();
    }
}
