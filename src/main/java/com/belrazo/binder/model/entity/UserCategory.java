/*
 * A category the user files binders under, a handle into the user's categories list.
 */
package com.belrazo.binder.model.entity;

public class UserCategory extends EntityBase {

    /** The number of binders in the category, as the categories list last counted them. */
    private int binderCount;

    public int getBinderCount() {
        return binderCount;
    }

    public void setBinderCount(int binderCount) {
        this.binderCount = binderCount;
    }

    public String getName() {
        return super.getProperty("name");
    }

    public long getSequence() {
        return super.getPropertyLongValue("sequence");
    }

    public boolean isDefault() {
        return super.getPropertyBoolValue("is_default");
    }

    /** Whether the category is a team's (its binders are those a team is a member of). */
    public boolean isTeam() {
        return super.getPropertyBoolValue("is_team");
    }

    /** The team (or organisation) whose binders the category holds. */
    public String getTeamId() {
        return super.getProperty("team_id");
    }

    /** Whether the category is the organisation's. */
    public boolean isOrg() {
        return super.getPropertyBoolValue("is_org");
    }
}
