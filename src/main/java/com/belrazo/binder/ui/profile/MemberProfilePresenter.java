/*
 * The member's profile screen: its presenter end of the screen's contract, declared nowhere in the tree; written from
 * its implementation (com.belrazo.memberprofile.MemberProfilePresenterImpl) and what AbstractMemberProfileFragment calls.
 */
package com.belrazo.binder.ui.profile;

import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface MemberProfilePresenter extends MvpPresenter<MemberProfileView, UserObject> {

    boolean canShowExt(UserObject user);

    void removeContact();

    void startChat();

    void startMeet(boolean isAudio);

    void startPBXCall(UserObject userObject, String number);
}
