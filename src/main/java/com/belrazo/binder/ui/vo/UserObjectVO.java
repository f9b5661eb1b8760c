/*
 * The handle of a user (UserObject) that screens pass to each other; declared nowhere in the
 * tree, written from its generated parcel (UserObjectVO$$Parcelable) and callers (the mentions and
 * to-do screens turn it back into the user).
 */
package com.belrazo.binder.ui.vo;

import com.belrazo.binder.model.entity.UserObject;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class UserObjectVO extends EntityVO {

    public UserObject toUserObject() {
        return new UserObject(getObjectId(), getItemId());
    }
}
