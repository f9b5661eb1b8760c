/*
 * The device's removable storage (SD card) as FileUriParser needs it to turn a document id of that
 * volume into a path; declared nowhere in the tree, written from that caller. No removable volume
 * gives null for both.
 */
package com.belrazo.binder.ui.util;

import android.content.Context;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;

public final class StorageUtil {

    private StorageUtil() {
    }

    public static String getExtendedMemoryUuid(Context context) {
        StorageVolume volume = removableVolume(context);
        return volume == null ? null : volume.getUuid();
    }

    public static String getExtendedMemoryPath(Context context) {
        StorageVolume volume = removableVolume(context);
        File directory = volume == null ? null : volume.getDirectory();
        return directory == null ? null : directory.getAbsolutePath();
    }

    private static StorageVolume removableVolume(Context context) {
        StorageManager manager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        if (manager == null) {
            return null;
        }
        for (StorageVolume volume : manager.getStorageVolumes()) {
            if (volume.isRemovable()) {
                return volume;
            }
        }
        return null;
    }
}
