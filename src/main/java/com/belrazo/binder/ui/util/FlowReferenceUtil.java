/*
 * The file name of a flow's attachment (BinderFeed.getFlowReference), as BinderFlowUtil's deleted-
 * attachment text (feeds 640-647) word it. Declared nowhere in the tree; written from its callers:
 * the name of the first file the reference points to, or of the page it points to.
 */
package com.belrazo.binder.ui.util;

import com.belrazo.binder.model.entity.FlowReference;

public class FlowReferenceUtil {

    /** Empty when there is no reference or it points to no file or page. */
    public static String getFileName(FlowReference reference) {
        return reference == null ? "" : BinderReferenceUtil.getFileName(reference.getFiles());
    }
}
