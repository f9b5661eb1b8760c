/*
 * The handle of a team (UserTeam) that screens pass to each other; declared nowhere in the tree,
 * written from its generated parcel (UserTeamVO$$Parcelable) and callers.
 */
package com.belrazo.binder.ui.vo;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class UserTeamVO extends EntityVO {
}
