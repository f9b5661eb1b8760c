/*
 * Wraps a UserCategory as the SDK Category. The sequence, name and default flag are copied at
 * construction, and the getters return those copies, while getUserCategory() hands back the
 * wrapped entity for repository calls.
 */
package com.belrazo.sdk.chat.impl;

import com.belrazo.binder.model.entity.UserCategory;
import com.belrazo.sdk.chat.model.Category;

public class CategoryImpl implements Category {
    private final String categoryName;
    private final boolean defaultFlag;
    private final String sequenceId;
    private final UserCategory userCategory;

    public CategoryImpl(UserCategory category) {
        this.userCategory = category;
        // The numeric sequence becomes the string id; for example, sequence 12 gives getId() "12".
        this.sequenceId = String.valueOf(category.getSequence());
        this.categoryName = category.getName();
        this.defaultFlag = category.isDefault();
    }

    @Override
    public String getId() {
        return this.sequenceId;
    }

    @Override
    public String getName() {
        return this.categoryName;
    }

    public UserCategory getUserCategory() {
        return this.userCategory;
    }

    @Override
    public boolean isDefault() {
        return this.defaultFlag;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Category{");
        sb.append("mId='").append(this.sequenceId).append('\'');
        sb.append(", mName='").append(this.categoryName).append('\'');
        sb.append(", mIsDefault'").append(this.defaultFlag).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
