/*
 * The member's profile screen: its view end of the screen's contract, declared nowhere in the tree; written from
 * its implementation (com.belrazo.memberprofile.AbstractMemberProfileFragment) and what MemberProfilePresenterImpl calls.
 */
package com.belrazo.binder.ui.profile;

import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface MemberProfileView extends MvpView {

    void navigateToCall(UserObject user);

    void navigateToChat(InviteesVO contact, UserObject user);

    void navigateToMeet();

    void navigateToPBXCall(UserObject user, String number);

    void onLookupEmailFailed(int errorCode);

    void onLookupEmailSuccess(boolean accountExist);

    void onRemoveSuccess();

    void showAudioCallProgress();

    void showCallFailedAlert();

    void showMemberProfile(UserObject user);

    void showSharedBinders(List sharedBinders);

    void showStartMeetProgress();

    void showUnits(String units);
}
