/*
 * TeamProfileInteractor, the interactor that TeamProfileInteractorImpl implements: the calls its screens make and the callbacks
 * through which it reports changes (as its implementation and callers use them).
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.vo.InviteesVO;
import java.util.List;

public interface TeamProfileInteractor extends Interactor {

    void init(UserTeam team, OnTeamProfileCallback callback);

    void cleanup();

    void updateTeamName(String newName, Callback<UserTeam> resultCallback);

    void deleteTeam(Callback<UserTeam> resultCallback);

    void leaveTeam(Callback<Void> resultCallback);

    void addMembers(InviteesVO invitees, Callback<Void> resultCallback);

    void removeMember(TeamMember member, Callback<TeamMember> resultCallback);

    void setAsTeamOwner(TeamMember member, Callback<TeamMember> resultCallback);

    void subscribe();

    void unsubscribe();

    void subscribeTeamMembers(Callback<List<TeamMember>> resultCallback);

    interface OnTeamProfileCallback {

        void onTeamUpdated();

        void onTeamOwnerChanged(TeamMember owner);

        void onTeamMembersAdded(List<TeamMember> teamMembers);

        void onTeamMembersRemoved(List<TeamMember> members);

        void onTeamMembersUpdated(List<TeamMember> members);

    }

}
