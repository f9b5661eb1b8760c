/*
 * UserTeamsInteractor, the interactor that UserTeamsInteractorImpl implements: the calls its screens make and the callbacks
 * through which it reports changes (as its implementation and callers use them).
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.vo.UserContactSearchItem;
import java.util.Collection;
import java.util.List;

public interface UserTeamsInteractor extends Interactor {

    void cleanup();

    void createTeam(String name, Interactor.Callback<UserTeam> callback);

    UserObject getContactByPhoneNum(String phoneNum);

    UserObject getContactByUserId(String userId);

    void retrieveTeams(Interactor.Callback<Collection<UserTeam>> callback);

    void search(String keyword, Interactor.Callback<List<UserContactSearchItem>> callback);

    void setOnUserTeamCallback(OnUserTeamCallback cb);

    void subscribe(Interactor.Callback<Collection<UserTeam>> callback);

    interface OnUserTeamCallback {

        void onTeamsCreated(List<UserTeam> teams);

        void onTeamsUpdated(List<UserTeam> teams);

        void onTeamsDeleted(List<UserTeam> teams);
    }

}
