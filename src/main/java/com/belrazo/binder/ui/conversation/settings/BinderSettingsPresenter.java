/*
 * Declares what the settings screen asks of its presenter, bound to a BinderSettingsView and a
 * UserBinderVO: inviting and reinviting, member role changes, deleting, duplicating and emailing
 * the binder, and description updates. BinderSettingsFragment calls deleteBinder only after the
 * user confirms the delete dialog, and onBinderEmail from the email row. The fragment also casts
 * the same presenter to BinderSettingsProvider, so an implementation has to provide both.
 */
package com.belrazo.binder.ui.conversation.settings;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.vo.BinderMemberPrivileges;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.vo.UserBinderVO;

/**
 * presenter interface for BinderSettings
 */
public interface BinderSettingsPresenter extends MvpPresenter<BinderSettingsView, UserBinderVO> {

    /**
     * Invite new members to binder
     * @param invitees : binder members to be invited
     * @param isSilence : should send invite notification SNS and email or not
     */
    void invite(InviteesVO invitees, boolean isSilence);

    /**
     * Get current login user's binder member privileges
     */
    BinderMemberPrivileges getBinderMemberPrivileges();

    /**
     * Delete the current binder
     */
    void deleteBinder();

    /**
     * Handle click on profile action.
     *
     * @return true if current handle logic is customized, false if default handle logic is needed
     *
     */
    boolean handleClickOnProfile(BinderMember member);

    /**
     * Check if an SDK user profile callback is set
     * @return true or false
     */
    boolean hasSDKUserProfileCallback();

    /**
     * Update description for binder
     * @param desp
     */
    void updateDescription(String desp);

    /**
     * Click event
     */
    void done();

    /**
     * Reinvite a binder member
     * @param member
     */
    void reinvite(BinderMember member);

    /**
     * Remove the binder member
     * @param member
     */
    void removeMember(BinderMember member);

    /**
     * Make a binder member to owner
     *
     * @param member
     */
    void makeAsOwner(BinderMember member);

    /**
     * Make a binder member to editor
     * @param member
     */
    void makeAsEditor(BinderMember member);

    /**
     * Make a binder member to viewer
     * @param member
     */
    void makeAsViewer(BinderMember member);

    /**
     * Make a binder member to delegator or not
     */
    void makeAsDelegate(BinderMember member, boolean isDelegate);

    /**
     * Callback when binder settings page back stack changed
     */
    void onBackStackChanged();

    /**
     * Handle invite members action
     * @return true if current handle logic is customized, false if default handle logic is needed
     */
    boolean handleInviteMembers();

    /**
     * Duplicate current binder
     *
     * @param name:duplicate to new binder name
     */
    void duplicateBinder(String name);

    /**
     * Called by BinderSettingsFragment when the row with view type 11 is tapped, only after the
     * presenter has been null-checked.
     */
    void onBinderEmail();

    void checkExistBots();
}
