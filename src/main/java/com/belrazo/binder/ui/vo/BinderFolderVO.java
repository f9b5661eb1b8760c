/*
 * The handle of a BinderFolder that screens pass to each other (wrapped with Parceler); declared nowhere in
 * the tree, written from its callers.
 */
package com.belrazo.binder.ui.vo;

import com.belrazo.binder.model.entity.BinderFolder;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class BinderFolderVO extends EntityVO {

    public BinderFolder toBinderFolder() {
        BinderFolder entity = new BinderFolder();
        entity.setObjectId(getObjectId());
        entity.setId(getItemId());
        return entity;
    }
}
