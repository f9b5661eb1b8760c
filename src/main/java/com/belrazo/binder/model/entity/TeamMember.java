/*
 * A member of a team: a user with the access type the team gives it (300 is the owner, as for a
 * binder's members).
 */
package com.belrazo.binder.model.entity;

public class TeamMember extends UserObject {

    public TeamMember() {
    }

    public TeamMember(String objectId, String id) {
        super(objectId, id);
    }

    public boolean isOwner() {
        return super.getPropertyIntValue("access_type") == 300;
    }

    /** The id of the team the member belongs to. */
    public String getTeamId() {
        return super.getProperty("team_id");
    }

    /** The name of the team the member belongs to (the property BinderMember reads its team name from). */
    public String getTeamName() {
        return super.getProperty("team_name");
    }
}
