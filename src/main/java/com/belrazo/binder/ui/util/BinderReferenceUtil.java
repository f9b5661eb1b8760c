/*
 * The file name of a to-do's attachment (BinderFeed.getTodoReference), as BinderFlowUtil's and
 * BinderChatPresenter's deleted-attachment texts (feed 606) word it. Declared nowhere in the tree;
 * written from its callers: the name of the first file the reference points to, or of the page it
 * points to.
 */
package com.belrazo.binder.ui.util;

import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;

import java.util.List;

public class BinderReferenceUtil {

    /** Empty when there is no reference or it points to no file or page. */
    public static String getFileName(BinderReference reference) {
        return reference == null ? "" : getFileName(reference.getFiles());
    }

    /** The first file's or page's name among a reference's items (FlowReferenceUtil's too). */
    static String getFileName(List<EntityBase> files) {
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
