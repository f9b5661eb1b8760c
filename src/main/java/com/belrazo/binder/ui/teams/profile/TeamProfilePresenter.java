/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.teamprofile.TeamProfilePresenterImpl) and what TeamProfileFragment calls.
 */
package com.belrazo.binder.ui.teams.profile;

import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.vo.EntityVO;

public interface TeamProfilePresenter extends MvpPresenter<TeamProfileView, EntityVO> {

    void onViewResume();

    void startAudioCall(TeamMember obj);

    void changeTeamName(String newName);

    void deleteTeamConfirmed();

    void setAsTeamOwner(TeamMember obj);

    void removeMember(TeamMember obj);

    void leaveTeam();

    void deleteTeam();
}
