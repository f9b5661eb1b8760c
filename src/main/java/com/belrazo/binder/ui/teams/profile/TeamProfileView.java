/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.binder.ui.teams.profile.TeamProfileFragment) and what TeamProfilePresenterImpl calls.
 */
package com.belrazo.binder.ui.teams.profile;

import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface TeamProfileView extends MvpView {

    void showDeleteTeamConfirm(UserTeam entity);

    void showTeamNotEmptyError();

    void onDeleteTeamSuccess();

    void onDeleteTeamFailed(int code);

    void onLeaveTeamFailed(int code);

    void onLeaveTeamSuccess();

    void showStartMeetProgress();

    void showAudioCallProgress();

    void showCallFailedAlert();

    void updateActionBar(UserTeam entity);

    void setListItems(List<TeamMember> items);

    void notifyItemsAdded(List<TeamMember> items);

    void notifyItemsUpdated(List<TeamMember> items);

    void notifyItemsDeleted(List<TeamMember> items);

    void navigateToMeet();

    void navigateToCall(UserObject callPeerUser);

    void onChangeTeamNameSuccess(UserTeam entity);

    void onChangeTeamNameFailed(int code);
}
