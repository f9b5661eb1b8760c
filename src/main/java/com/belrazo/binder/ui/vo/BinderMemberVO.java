/*
 * The handle of a BinderMember that screens pass to each other (wrapped with Parceler); declared nowhere in
 * the tree, written from its callers.
 */
package com.belrazo.binder.ui.vo;

import com.belrazo.binder.model.entity.BinderMember;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class BinderMemberVO extends EntityVO {

    public BinderMember toBinderMember() {
        BinderMember entity = new BinderMember();
        entity.setObjectId(getObjectId());
        entity.setId(getItemId());
        return entity;
    }
}
