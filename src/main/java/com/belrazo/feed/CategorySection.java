/*
 * Groups a raw member list under an optional UserCategory with an integer type. Types 0 to 3 are
 * for sections built by forCategory, 4 is for favorites and 5 is for recent. FAVORITES and RECENT
 * are shared singletons that getTitle recognises by identity.
 */
package com.belrazo.feed;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.UserCategory;
import com.belrazo.binder.ui.app.ApplicationDelegate;

import java.util.ArrayList;
import java.util.List;

public class CategorySection {
    private UserCategory category;

    private List members;
    private int type;
    /**
     * Their type stays 0 until getFavorites or getRecent runs. Each of those calls clears the
     * shared member list, which also empties any list reference obtained earlier.
     */
    public static CategorySection FAVORITES = new CategorySection(null, new ArrayList());
    public static CategorySection RECENT = new CategorySection(null, new ArrayList());

    public CategorySection(UserCategory category, List members) {
        setCategory(category);
        setMembers(members);
    }

    public static CategorySection forCategory(UserCategory category) {
        // category must be non-null. Flags are tested in order, so a category that is both default
        // and team gets type 0.
        CategorySection section = new CategorySection(category, new ArrayList());
        if (category.isDefault()) {
            section.setType(0);
        } else if (category.isTeam()) {
            section.setType(1);
        } else if (category.isOrg()) {
            section.setType(2);
        } else {
            section.setType(3);
        }
        return section;
    }

    public static CategorySection getFavorites() {
        FAVORITES.setType(4);
        FAVORITES.getMembers().clear();
        return FAVORITES;
    }

    public static CategorySection getRecent() {
        RECENT.setType(5);
        RECENT.getMembers().clear();
        return RECENT;
    }

    public void setCategory(UserCategory category) {
        this.category = category;
    }

    public String getTitle() {
        if (this == FAVORITES) {
            return ApplicationDelegate.getString(R.string.Favorites);
        } else if (this == RECENT) {
            return ApplicationDelegate.getString(R.string.recent_people);
        }

        // instanceof is false for a null category, so a section without one that is not a
        // singleton has a null title.
        if (category instanceof UserCategory) {
            if (category.isDefault()) {
                return ApplicationDelegate.getString(R.string.Default_Category);
            } else {
                return category.getName();
            }
        }
        return null;
    }

    public int getType() {
        return type;
    }

    public List getMembers() {
        return members;
    }

    public void setMembers(List members) {
        this.members = members;
    }

    public void setType(int type) {
        this.type = type;
    }

    public UserCategory getCategory() {
        return category;
    }
}
