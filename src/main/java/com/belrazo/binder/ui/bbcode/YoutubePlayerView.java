/*
 * The video id of a YouTube link, which the video preview (YoutubeView) puts into the thumbnail's
 * address: the "v" parameter of a watch link, else the last part of the path (youtu.be/<id>,
 * /embed/<id>). Declared nowhere in the tree; written from its caller.
 */
package com.belrazo.binder.ui.bbcode;

import android.net.Uri;
import android.text.TextUtils;

public final class YoutubePlayerView {

    private YoutubePlayerView() {
    }

    public static String parseIDfromVideoUrl(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            return null;
        }
        Uri uri = Uri.parse(videoUrl);
        String id = uri.isHierarchical() ? uri.getQueryParameter("v") : null;
        return TextUtils.isEmpty(id) ? uri.getLastPathSegment() : id;
    }
}
