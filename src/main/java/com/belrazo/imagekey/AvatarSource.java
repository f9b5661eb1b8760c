/*
 * The signature of an avatar request (MXImageLoader.loadAvatar, MXAvatarImageView): the Glide key
 * made from the avatar's name or URL, so that a request for another avatar is not served from the
 * cache of this one. Declared nowhere in the tree (imported from com.belrazo.imagekey and
 * com.belrazo.drawable); written from those callers: two sources are the same when their strings are.
 */
package com.belrazo.imagekey;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public class AvatarSource implements Key {

    private final String source;

    public AvatarSource(String source) {
        this.source = source;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(String.valueOf(source).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof AvatarSource) {
            AvatarSource other = (AvatarSource) o;
            return source == null ? other.source == null : source.equals(other.source);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return source == null ? 0 : source.hashCode();
    }
}
