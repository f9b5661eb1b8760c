/*
 * The handle of a chat entity that screens pass to each other (wrapped with Parceler): the object
 * id of its container and its item id. Declared nowhere in the tree; written from its callers
 * and the generated parcels of its subclasses (UserObjectVO$$Parcelable and the like).
 */
package com.belrazo.binder.ui.vo;

import com.belrazo.binder.model.entity.EntityBase;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class EntityVO {

    private String objectId;
    private String itemId;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void copyFrom(EntityBase entity) {
        objectId = entity.getObjectId();
        itemId = entity.getId();
    }
}
