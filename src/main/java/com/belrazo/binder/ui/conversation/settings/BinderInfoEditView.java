package com.belrazo.binder.ui.conversation.settings;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpView;

/**
 * View interface for BinderInfoEdit
 */
public interface BinderInfoEditView extends MvpView {

    /**
     * Update name and cover view after filling binder info
     *
     * @param binder : binder
     */
    void updateViews(final UserBinder binder);

    /**
     * Show upload cover error dialog
     *
     * @param errCode error code
     * @param errMsg  error message
     */
    void showUploadCoverErrorDialog(int errCode, String errMsg);
}
