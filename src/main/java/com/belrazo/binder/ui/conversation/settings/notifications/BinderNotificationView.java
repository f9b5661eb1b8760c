/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.notifications.BinderNotificationFragment) and what BinderNotificationPresenterImpl calls.
 */
package com.belrazo.binder.ui.conversation.settings.notifications;

import com.belrazo.binder.ui.base.MvpView;

public interface BinderNotificationView extends MvpView {

    void setNotificationLevel(int level, boolean notify);
}
