/*
 * The handle of a BinderFlow that screens pass to each other (wrapped with Parceler); declared nowhere in
 * the tree, written from its callers.
 */
package com.belrazo.binder.ui.vo;

import com.belrazo.binder.model.entity.BinderFlow;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class BinderFlowVO extends EntityVO {

    public BinderFlow toBinderFlow() {
        BinderFlow entity = new BinderFlow();
        entity.setObjectId(getObjectId());
        entity.setId(getItemId());
        return entity;
    }
}
