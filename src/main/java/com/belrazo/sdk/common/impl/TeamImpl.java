/*
 * Snapshot of a team for SDK callers, taken in the constructor. The id, name, member list and
 * owner are read from the UserTeam once, so later membership changes are not reflected in the
 * list. Parceling writes only the team's id and object id. The creator builds a new UserTeam from
 * those two values and then a new TeamImpl, so members and owner are recomputed from whatever that
 * UserTeam reports.
 */
package com.belrazo.sdk.common.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.sdk.common.model.Team;
import com.belrazo.sdk.common.model.User;

import java.util.ArrayList;
import java.util.List;

public class TeamImpl implements Team {

    private final String teamId;
    private final String teamName;
    private final UserTeam team;
    private final List<User> members;
    private final User owner;

    public TeamImpl(UserTeam team) {
        this.team = team;
        this.teamId = team.getTeamId();
        this.teamName = team.getName();
        // Members and owner each walk team.getMembers() and wrap entries in new UserImpl objects,
        // so the owner is a different object from its entry in members.
        this.members = loadMembers();
        this.owner = findOwner();

    }

    private List<User> loadMembers() {
        List<User> members = new ArrayList<>();

        if (team == null) return members;

        List<TeamMember> teamMembers = team.getMembers();
        for (TeamMember teamMember : teamMembers) {
            members.add(new UserImpl(teamMember));
        }
        return members;
    }

    private User findOwner() {
        // Returns the first member flagged as owner, or null when no member is.
        for (TeamMember teamMember : team.getMembers()) {
            if (teamMember.isOwner()) {
                return new UserImpl(teamMember);
            }
        }
        return null;
    }

    @Override
    public List<User> getMembers() {
        // The same mutable list is returned on every call, so a change made by one caller is seen
        // by all later callers.
        return members;
    }

    @Override
    public User getOwner() {
        return owner;
    }


    @Override
    public String getTeamId() {
        return teamId;
    }

    @Override
    public String getTeamName() {
        return teamName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel reads the id and then the object id, so the write order must match.
        dest.writeString(team.getId());
        dest.writeString(team.getObjectId());
    }

    public static final Parcelable.Creator<TeamImpl> CREATOR
            = new Parcelable.Creator<TeamImpl>() {
        @Override
        public TeamImpl createFromParcel(Parcel in) {
            UserTeam team = new UserTeam();
            team.setId(in.readString());
            team.setObjectId(in.readString());
            return new TeamImpl(team);
        }

        @Override
        public TeamImpl[] newArray(int size) {
            return new TeamImpl[size];
        }
    };


}
