/*
 * The handle of a UserBinder that screens pass to each other (wrapped with Parceler); declared nowhere in
 * the tree, written from its callers.
 */
package com.belrazo.binder.ui.vo;

import com.belrazo.binder.model.entity.UserBinder;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class UserBinderVO extends EntityVO {

    public UserBinder toUserBinder() {
        UserBinder entity = new UserBinder();
        entity.setObjectId(getObjectId());
        entity.setId(getItemId());
        return entity;
    }
}
