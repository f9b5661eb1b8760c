/*
 * The handle of a TeamMember that screens pass to each other (wrapped with Parceler); declared nowhere in
 * the tree, written from its callers.
 */
package com.belrazo.binder.ui.vo;

import com.belrazo.binder.model.entity.TeamMember;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class TeamMemberVO extends EntityVO {

    public TeamMember toTeamMember() {
        TeamMember entity = new TeamMember();
        entity.setObjectId(getObjectId());
        entity.setId(getItemId());
        return entity;
    }
}
