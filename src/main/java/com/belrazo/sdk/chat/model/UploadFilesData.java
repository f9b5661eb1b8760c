/*
 * Files chosen for upload into a chat that the host app uploads itself: the binder's used total
 * size and the files' paths, handed to the host's upload listener (BinderPresenterImpl). Declared
 * nowhere in the tree; written from its caller.
 */
package com.belrazo.sdk.chat.model;

import java.util.List;

public class UploadFilesData {
    private final long usedTotalSize;
    private final List<String> files;

    public UploadFilesData(long usedTotalSize, List<String> files) {
        this.usedTotalSize = usedTotalSize;
        this.files = files;
    }

    public long getUsedTotalSize() {
        return usedTotalSize;
    }

    public List<String> getFiles() {
        return files;
    }
}
