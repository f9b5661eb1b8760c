/*
 * Serves the SDK's contact list and team list from two interactors created in the constructor.
 * getUserList and getTeamList subscribe to their interactor and turn each delivered collection
 * into SDK models, wrapping contacts in UserImpl and teams in TeamImpl. cleanup releases both
 * interactors and sets them to null, so the list methods must be called before it. Errors are
 * mapped to SDK codes and messages before they reach the caller.
 */
package com.belrazo.sdk.common.impl;

import androidx.annotation.NonNull;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.UserContact;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.UserContactsInteractor;
import com.belrazo.binder.model.interactor.UserTeamsInteractor;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.model.Team;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.common.repo.UserRepo;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class UserRepoImpl implements UserRepo {
    private static final String TAG = UserRepoImpl.class.getSimpleName();

    /**
     * Both fields are set in the constructor and cleared only by cleanup. They are not final so
     * that cleanup can drop them.
     */
    private UserContactsInteractor contactsInteractor;
    private UserTeamsInteractor teamsInteractor;

    public UserRepoImpl() {
        contactsInteractor = InteractorFactory.getInstance().makeUserContactsInteractor();
        // The contacts interactor is initialized with the binder SDK and a null second argument
        // before any subscribe call uses it.
        contactsInteractor.init(SdkFactory.getBinderSdk(), null);

        teamsInteractor = InteractorFactory.getInstance().makeUserTeamsInteractor();
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public void cleanup() {
        // The null checks make a second cleanup call a no-op rather than a NullPointerException.
        if (contactsInteractor != null) {
            contactsInteractor.cleanup();
            contactsInteractor = null;
        }

        if (teamsInteractor != null) {
            teamsInteractor.cleanup();
            teamsInteractor = null;
        }
    }

    @Override
    public void getUserList(@NonNull final ApiCallback<List<User>> apiCallback) {
        Log.i(TAG, "getUserList() called with: apiCallback = {}", apiCallback);

        // Each onCompleted builds a fresh list, so the caller receives a new List on every
        // delivery rather than an updated one.
        contactsInteractor.subscribe(new Interactor.Callback<Collection<UserContact>>() {

            @Override
            public void onCompleted(Collection<UserContact> contacts) {
                Log.i(getTag(), "getUserList: onCompleted with User size = {}", contacts.size());

                List<User> userList = new ArrayList<>();

                for (UserContact userContact : contacts) {
                    // The UserContact is passed straight to the UserImpl constructor, which copies
                    // its profile fields at this moment.
                    User user = new UserImpl(userContact);
                    userList.add(user);
                }

                apiCallback.onCompleted(userList);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                Log.e(getTag(), "getUserList: onError() called with: errCode = {}, errMsg = {}",
                        errCode, errMsg);
                // The SDK message is derived from the converted code, so errMsg appears only in
                // the log.
                int convertedErrCode = ErrorCodeUtils.convertToSDKErrorCode(errCode);
                String convertedErrMsg = ErrorCodeUtils.convertToSDKErrorMessage(convertedErrCode);

                apiCallback.onError(convertedErrCode, convertedErrMsg);
            }
        });
    }

    @Override
    public void getTeamList(@NonNull final ApiCallback<List<Team>> apiCallback) {
        Log.i(TAG, "getTeamList() called with: apiCallback = {}", apiCallback);

        // Follows the same pattern as getUserList, applied to teams through the teams interactor.
        teamsInteractor.subscribe(new Interactor.Callback<Collection<UserTeam>>() {

            @Override
            public void onCompleted(Collection<UserTeam> teams) {
                Log.i(getTag(), "getTeamList: onCompleted with User size = {}", teams.size());

                List<Team> teamList = new ArrayList<>();

                // The list follows the collection's iteration order, and an empty collection gives
                // an empty list.
                for (UserTeam userTeam : teams) {
                    Team team = new TeamImpl(userTeam);
                    teamList.add(team);
                }

                apiCallback.onCompleted(teamList);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                Log.e(getTag(), "getUserList: onError() called with: errCode = {}, errMsg = {}",
                        errCode, errMsg);
                int convertedErrCode = ErrorCodeUtils.convertToSDKErrorCode(errCode);
                String convertedErrMsg = ErrorCodeUtils.convertToSDKErrorMessage(convertedErrCode);

                apiCallback.onError(convertedErrCode, convertedErrMsg);
            }
        });
    }
}
