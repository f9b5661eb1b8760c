/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.notifications.BinderNotificationPresenterImpl) and what BinderNotificationFragment calls.
 */
package com.belrazo.binder.ui.conversation.settings.notifications;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface BinderNotificationPresenter extends MvpPresenter<BinderNotificationView, UserBinder> {
    void updateNotificationLevel(int level);
}
