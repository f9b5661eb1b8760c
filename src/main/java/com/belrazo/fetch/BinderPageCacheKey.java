/*
 * Glide cache key for a binder page thumbnail, built from the page's object id, id and thumbnail
 * sequence, so a new sequence gives a different key and a separate cache entry.
 */
package com.belrazo.fetch;

import com.bumptech.glide.load.Key;
import com.belrazo.binder.model.entity.BinderPage;

import java.security.MessageDigest;

public class BinderPageCacheKey implements Key {

    private final String key;

    private BinderPageCacheKey(BinderPage page) {
        key = String.format("%s/%s/%s", page.getObjectId(), page.getId(), page.getThumbnailSequence());
    }

    public static BinderPageCacheKey create(BinderPage page) {
        return new BinderPageCacheKey(page);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(key.getBytes());
    }
}
