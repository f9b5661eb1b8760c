/*
 * Callbacks a binder settings screen implements so the presenter can push state: header content,
 * row and button refreshes, member and bot lists, invite and duplication results, and dialogs.
 * BinderSettingsFragment implements the header, refresh, delegate and delete-confirmation
 * callbacks.
 */
package com.belrazo.binder.ui.conversation.settings;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserCategory;
import com.belrazo.binder.ui.base.MvpView;

import java.util.List;

/**
 * View interface for BinderSettings
 */
public interface BinderSettingsView extends MvpView {
    void updateCategory(UserCategory category);

    void updateBinderInfo(UserBinder binder);

    void setBinderName(String name);

    void setBinderCover(String uri);

    /**
     * Two overloads. In BinderSettingsFragment, the UserBinder one refreshes the header, buttons,
     * category and switch; the BinderObject one refreshes the buttons, member views and delegate
     * rows.
     */
    void updateChildItems(UserBinder binder);

    void updateChildItems(BinderObject binder);

    /**
     * Close the activity
     */
    void close();

    /**
     * Hide the binder email item
     */
    void showBinderEmail();
    /**
     * The bots list
     *
     * @param items
     */
    void showBotsList(List<BinderMember> items, boolean isIncludeRemoved);

    /**
     * The member list
     *
     * @param items
     */
    void showMemberList(List<BinderMember> items, boolean isIncludeRemoved);

    /**
     * Invite members callback
     */
    void onInviteSentSuccess();

    /**
     * Invite members failed
     */
    void onInviteSentFailed(int errorCode, String errorMsg);

    /**
     * load binder success
     */
    void onBinderLoadSuccess();

    /**
     * Show a pending invite tip dialog.
     */
    void showPendingInviteTip();

    /**
     * navigate to time line
     */
    void navigateToTimeLine();

    /**
     * new binder from duplicate action
     */
    void onDuplicateBinderSuccess();

    /**
     * Show delete binder confirmation dialog
     */
    void showDeleteBinderConfirmation(BinderObject binder);

    /**
     * Show email to binder
     */
    void showBinderEmail(String binderEmail);

    /**
     * Show different binder member privileges according to current login user's privilege.
     */
    void showBinderMemberPrivileges();

    /**
     * In BinderSettingsFragment, visible controls both the approve-members row and the
     * owner-delegate tip.
     */
    void showDelegateOption(BinderObject binder, boolean visible);

    void existBots(boolean isExistBots);
}
