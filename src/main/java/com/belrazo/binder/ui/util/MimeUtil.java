/*
 * File-name helpers of the chat screens (DecoratedFeed, DownloadUtils, DesktopTransferAPI); declared
 * nowhere in the tree, written from its callers on the platform's MimeTypeMap.
 */
package com.belrazo.binder.ui.util;

import android.webkit.MimeTypeMap;

public class MimeUtil {

    /** The text after the name's last dot ("" when it has none). */
    public static String getExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static String getMimeType(String name) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(name));
    }

    public static boolean isImageFile(String ext) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type != null && type.startsWith("image/");
    }
}
