/*
 * One row of a transfer source's file list (a desktop agent's drives, folders and files): its
 * name, kind, size, time, MIME type, thumbnail and selection state, and the source's own object
 * behind it. Declared nowhere in the tree; written from DesktopTransferAPI, which fills it, and
 * TransferDownloadFileTask, which downloads it.
 */
package com.belrazo.binder.ui.transfer;

public class TransferFile {

    public enum TransferItemType {
        ENTRY_FILE,
        ENTRY_FOLDER,
        ENTRY_DRIVE
    }

    public String name;
    public TransferItemType type;
    public boolean isFolder;
    public String modifiedTime;
    public long size;
    public boolean hasThumbnail;
    public String thumbnailPath;
    public boolean selected;
    public String mimeType;
    public boolean downloadable;
    public Object object;
}
