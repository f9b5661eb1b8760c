/*
 * Team, as TeamImpl implements it and its callers use it.
 */
package com.belrazo.sdk.common.model;

import android.os.Parcel;
import com.belrazo.sdk.common.model.User;
import java.util.List;

public interface Team {

    List<User> getMembers();

    User getOwner();

    String getTeamId();

    String getTeamName();

    int describeContents();

    void writeToParcel(Parcel dest, int flags);

}
