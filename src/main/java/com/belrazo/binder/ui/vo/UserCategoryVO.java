/*
 * The handle of a binder category (UserCategory) that screens pass to each other; declared nowhere in the tree,
 * written from its generated parcel (UserCategoryVO$$Parcelable) and callers.
 */
package com.belrazo.binder.ui.vo;

import com.belrazo.binder.model.entity.UserCategory;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class UserCategoryVO extends EntityVO {

    public UserCategory toUserCategory() {
        UserCategory category = new UserCategory();
        category.setObjectId(getObjectId());
        category.setId(getItemId());
        return category;
    }
}
