package com.belrazo.binder.ui.conversation.settings;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpPresenter;

/**
 * presenter interface for BinderInfoEdit
 */
public interface BinderInfoEditPresenter extends MvpPresenter<BinderInfoEditView, UserBinder> {
    /**
     * Update binder cover picture
     *
     * @param coverPath      path of the cover to update
     * @param thumbnailPath: thumbnail path
     */
    void updateBinderCover(String coverPath, String thumbnailPath);

    /**
     * Update Binder name
     *
     * @param name:binder name
     */
    void updateBinderName(String name);

    /**
     * Update Binder Description
     *
     * @param description: binder description
     */
    void updateDescription(String description);

    /**
     * Get binder description
     * @return description
     */
    String getDescription();

}
