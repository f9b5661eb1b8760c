/*
 * Helpers of a conversation's files (the flow, bookmark and share screens); declared nowhere in the
 * tree, written from their callers: a file's type is its extension (BinderFile.getExtension), a
 * contact card is a .vcf file, and a file carries annotations when one of its pages does.
 */
package com.belrazo.binder.ui.util;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.files.PageElementsDataProvider;

public final class BinderFileUtil {

    private BinderFileUtil() {
    }

    public static String getFileType(BinderFile file) {
        return file.getExtension();
    }

    /** The name of a file; null for any other entity. */
    public static String getFileName(EntityBase entity) {
        return entity instanceof BinderFile ? ((BinderFile) entity).getName() : null;
    }

    public static boolean isVCFFile(BinderFile file) {
        return "vcf".equalsIgnoreCase(file.getExtension());
    }

    public static boolean hasAnnotations(PageElementsDataProvider provider, BinderFile file) {
        return BinderPageUtil.hasAnnotations(provider, file.getPages());
    }
}
