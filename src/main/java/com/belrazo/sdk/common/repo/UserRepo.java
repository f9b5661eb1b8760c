/*
 * The chat client's contacts and teams, each list delivered through the callback, and the
 * cleanup that releases them. Declared nowhere in the tree; written from UserRepoImpl.
 */
package com.belrazo.sdk.common.repo;

import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.model.Team;
import com.belrazo.sdk.common.model.User;

import java.util.List;

public interface UserRepo {

    void getUserList(ApiCallback<List<User>> apiCallback);

    void getTeamList(ApiCallback<List<Team>> apiCallback);

    void cleanup();
}
