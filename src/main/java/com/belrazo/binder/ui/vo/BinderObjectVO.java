/*
 * The handle of a BinderObject that screens pass to each other (wrapped with Parceler); declared nowhere in
 * the tree, written from its callers.
 */
package com.belrazo.binder.ui.vo;

import com.belrazo.binder.model.entity.BinderObject;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class BinderObjectVO extends EntityVO {

    public BinderObject toBinderObject() {
        BinderObject entity = new BinderObject();
        entity.setObjectId(getObjectId());
        entity.setId(getItemId());
        return entity;
    }
}
