/*
 * Presenter for the start-chat screen: initialize builds the target user and a member-profile
 * interactor, onViewCreate attaches the view and pushes the user to it, and startChat turns the
 * user into an InviteesVO handed back to the view. cleanup and onViewDestroy release the
 * interactor and the view.
 */
package com.belrazo.startchat;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.MemberProfileInteractor;
import com.belrazo.binder.model.interactor.MemberProfileInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.contacts.StartChatPresenter;
import com.belrazo.binder.ui.contacts.StartChatView;
import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.binder.ui.vo.EntityVO;

import java.util.ArrayList;

public class StartChatPresenterImpl implements StartChatPresenter {
    private MemberProfileInteractor interactor;
    private StartChatView view;
    private UserObject user;

    @Override
    public void initialize(EntityVO vo) {
        user = vo != null ? new UserObject(vo.getObjectId(), vo.getItemId()) : null;
        interactor = new MemberProfileInteractorImpl();
        interactor.init(SdkFactory.getBinderSdk(), user);

    }


    @Override
    public void cleanup() {
        if (interactor != null) {
            interactor.cleanup();
            interactor = null;
        }
    }

    @Override
    public void onViewDestroy() {
        view = null;
    }

    @Override
    public void startChat() {
        // startChat requires initialize to have run and cleanup not to have run since.
        if (interactor == null) throw new IllegalStateException("mInteractor must not be null");
        if (view != null) view.showProgress();

        // Invite by email when known, otherwise by user id
        InviteesVO inviteesVO = new InviteesVO();
        ArrayList<String> emails = new ArrayList<>();
        String email = user != null ? user.getEmail() : null;
        if (!StringUtils.isEmpty(email)) {
            emails.add(email);
            inviteesVO.setEmails(emails);
        }
        String userId = user != null ? user.getUserId() : null;
        // An email takes precedence, so the user id is added only when no email was. Example:
        // empty email and id "u1" give userIds [u1]; if both are empty the invitees stay empty.
        if (emails.isEmpty() && !StringUtils.isEmpty(userId)) {
            ArrayList<String> userIds = new ArrayList<>();
            userIds.add(userId);
            inviteesVO.setUserIds(userIds);
        }
        // With no view attached, the invitees are built but never used.
        if (view != null) view.startConversation(inviteesVO, user);

    }

    @Override
    public void onViewCreate(StartChatView view) {
        this.view = view;
        if (this.view != null) this.view.initViews(user);
    }

}
