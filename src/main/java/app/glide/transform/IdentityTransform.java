/*
 * Transformation that returns the resource untouched at any size, shared through one raw-typed
 * instance.
 */
package app.glide.transform;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

public final class IdentityTransform<T> implements Transformation<T> {
    public static final IdentityTransform instance = new IdentityTransform();

    @Override // com.bumptech.glide.load.Transformation
    @NonNull
    public final Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int width, int height) {
        return resource;
    }

    /**
     * Writes nothing, so applying this transformation leaves the disk cache key unchanged.
     */
    @Override // com.bumptech.glide.load.Transformation
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }
}
