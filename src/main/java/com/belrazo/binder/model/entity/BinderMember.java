/*
 * Reads a binder member's properties on top of UserObject. Timestamps, picture sequences,
 * notification level and status come straight from properties. Access-type checks (viewer, editor,
 * owner) read access_type, membership-kind checks (team, org, org member) compare UserObject's
 * type, and isBot compares the login type. The team is built from the group id and cached in a
 * field, like the other id-backed getters in this package.
 */
package com.belrazo.binder.model.entity;

import util.StringUtils2;

public class BinderMember extends UserObject {
    private UserTeam team;

    /**
     * Read again on every call by isViewer, isEditor and isOwner, which each compare it to one
     * exact value (100, 200, 300), so any other value makes all three false.
     */
    private int getAccessType() {
        return super.getPropertyIntValue("access_type");
    }

    /**
     * Get when the member accessed the binder last time.
     *
     * @return last access date
     */
    public long getAccessedTime() {
        return super.getPropertyLongValue("accessed_time");
    }

    /**
     * Get the org id which this member comes from.
     *
     * @return the org id
     */
    @Override
    public String getOrgId() {
        // Replaces UserObject's org id with the board_user_group_id stored on this member.
        return super.getProperty("board_user_group_id");
    }

    /**
     * Get when the member was created
     *
     * @return created date
     */
    public long getCreateTime() {
        return super.getPropertyLongValue("created_time");
    }

    /**
     * Gets the notification level
     *
     * @return the notification level
     */
    public int getNotificationLevel() {
        return super.getPropertyIntValue("push_notification_level");
    }

    /**
     * Get the 2x picture sequence
     *
     * @return picture sequence
     */
    public long getPicture2xSequence() {
        return super.getPropertyLongValue("picture2x_sequence");
    }

    /**
     * Get the team that this member belongs to.<br/>
     * This is null if the member has no team.
     *
     * @return the team
     */
    public UserTeam getTeam() {
        // The cached team is replaced only when the group id changes, so callers see the same
        // instance until then; an empty id clears it to null.
        String teamId = super.getProperty("group");
        if (StringUtils2.isEmpty(teamId)) {
            team = null;
        } else if (team == null || !StringUtils2.equals(team.getId(), teamId)) {
            team = new UserTeam();
            team.setId(teamId);
            // The team's object id is the SDK's user id, not this member's mObjectId.
            team.setObjectId(mBinderSdk.getUserId());
        }

        return team;
    }

    /**
     * Get the name of the team that this member belongs to.
     *
     * @return the name of the team
     */
    public String getTeamName() {
        return super.getProperty("team_name");
    }

    /**
     * Get the status of this member.
     *
     * @return the status
     */
    public int getStatus() {
        return super.getPropertyIntValue("status");
    }

    /**
     * Get picture sequence
     *
     * @return picture sequence
     */
    public long getPictureSequence() {
        return super.getPropertyLongValue("picture_sequence");
    }

    /**
     * Checks if the member is deleted from board user
     *
     * @return true if the member is deleted from board user
     */
    public boolean isBoardUserDeleted() {
        return super.getPropertyBoolValue("is_board_user_deleted");
    }

    /**
     * Checks if the member is a delegate
     *
     * @return true if the member is a delegate, otherwise return false.
     */
    public boolean isDelegate() {
        return super.getPropertyBoolValue("is_owner_delegate");
    }

    /**
     * Checks if the member is an editor.
     *
     * @return true if the member is an editor, otherwise return false.
     */
    public boolean isEditor() {
        int type = getAccessType();
        return type == 200;
    }

    /**
     * Checks if the member is an organization.
     *
     * @return true if the member is an organization, otherwise return false.
     */
    public boolean isOrg() {
        // Compares UserObject's type, not the access type, so a member can be an org and an editor
        // at the same time.
        int type = super.getType();
        return type == 2;
    }

    /**
     * Checks if the member is an organization member.
     *
     * @return true if the member is an organization member, otherwise return false.
     */
    public boolean isOrgMember() {
        int type = super.getType();
        return type == 3;
    }

    /**
     * Checks if the member is a personal member.
     *
     * @return true if the member is a personal member, otherwise return false.
     */
    public boolean isPersonal() {
        // not team member and not org.
        return !isTeam() && !isOrg();
    }

    /**
     * Checks if the member is a team member.
     *
     * @return true if the member is a team member, otherwise return false.
     */
    public boolean isTeam() {
        // isPersonal excludes this value 1 together with isOrg's 2, so every other type counts as
        // personal, including the 3 that isOrgMember checks.
        int type = super.getType();
        return type == 1;
    }

    /**
     * Checks if the member is a viewer.
     *
     * @return true if the member is a viewer, otherwise return false.
     */
    public boolean isViewer() {
        int type = getAccessType();
        return type == 100;
    }

    /**
     * Checks if the member is the owner.
     *
     * @return true if the member is the owner, otherwise return false.
     */
    public boolean isOwner() {
        int type = getAccessType();
        return type == 300;
    }

    /**
     * Checks if the member is a bot.
     *
     * @return true if the member is a bot, otherwise return false.
     */
    public boolean isBot() {
        // Same login-type value that BinderObject.getMembers uses to skip bots when excludeBots is
        // true.
        int loginType = super.getLoginType();
        return loginType == 100;
    }

}
