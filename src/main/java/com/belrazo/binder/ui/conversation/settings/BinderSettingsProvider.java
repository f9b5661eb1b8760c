/*
 * State that the settings fragments and row factories read or toggle for the current binder: write
 * access, ownership, leave and approval options, notification and email flags. The presenter
 * instance is cast to this type.
 */
package com.belrazo.binder.ui.conversation.settings;

import com.belrazo.binder.model.entity.BinderObject;

public interface BinderSettingsProvider {
    String getTitle();

    boolean canWrite();

    String getDescription();

    boolean isNotificationOff();

    void setSendNotificationOff(boolean off);

    boolean isEmailVerified();

    boolean isBinderOwner();

    boolean hasLeave();

    boolean isTeamBinder();

    boolean hasMemberApprove();

    boolean hasOwnerDelegate();

    void setOwnerDelegateEnabled(boolean enabled);

    BinderObject getBinder();

    boolean isConversation();

    boolean isIndividualConversation();

    boolean hasBinderDescription();
}
