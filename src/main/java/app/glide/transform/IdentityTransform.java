/*
 * Transformation that returns the resource untouched at any size, shared through one raw-typed
 * instance.
 */
package app.glide.transform;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import l8.g_2;

import o8.n_2;

public final class IdentityTransform<T> implements g_2<T> {
    public static final IdentityTransform instance = new IdentityTransform();

    @Override // l8.g_2
    @NonNull
    public final n_2<T> transform(@NonNull Context context, @NonNull n_2<T> resource, int width, int height) {
        return resource;
    }

    /**
     * Writes nothing, so applying this transformation leaves the disk cache key unchanged.
     */
    @Override // l8.g_2
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }
}
