/*
 * The handle of a BinderTransaction that screens pass to each other (wrapped with Parceler); declared nowhere in
 * the tree, written from its callers.
 */
package com.belrazo.binder.ui.vo;

import com.belrazo.binder.model.entity.BinderTransaction;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class BinderTransactionVO extends EntityVO {

    public BinderTransaction toBinderTransaction() {
        BinderTransaction entity = new BinderTransaction();
        entity.setObjectId(getObjectId());
        entity.setId(getItemId());
        return entity;
    }
}
