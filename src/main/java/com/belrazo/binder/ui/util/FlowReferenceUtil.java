/*
 * The file name of a flow's attachment (BinderFeed.getFlowReference), as BinderFlowUtil's deleted-
 * attachment text (feeds 640-647) word it. Declared nowhere in the tree; written from its callers:
 * the name of the first file the reference points to, or of the page it points to.
 */
package com.belrazo.binder.ui.util;

import com.belrazo.binder.model.entity.FlowReference;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;

import java.util.List;

public class FlowReferenceUtil {

    /** Empty when there is no reference or it points to no file or page. */
    public static String getFileName(FlowReference reference) {
        if (reference == null) {
            return "";
        }
        List<EntityBase> files = reference.getFiles();
        if (files != null) {
            for (EntityBase entity : files) {
                if (entity instanceof BinderFile) {
                    return ((BinderFile) entity).getName();
                } else if (entity instanceof BinderPage) {
                    return ((BinderPage) entity).getName();
                }
            }
        }
        return "";
    }
}
