/*
 * The handle of a BinderFeed that screens pass to each other (wrapped with Parceler); declared nowhere in
 * the tree, written from its callers.
 */
package com.belrazo.binder.ui.vo;

import com.belrazo.binder.model.entity.BinderFeed;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class BinderFeedVO extends EntityVO {

    public BinderFeed toBinderFeed() {
        BinderFeed entity = new BinderFeed();
        entity.setObjectId(getObjectId());
        entity.setId(getItemId());
        return entity;
    }
}
