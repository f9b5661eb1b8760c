/*
 * Compares two UserCategory objects by reference first, then by id.
 */
package com.belrazo.binder.ui.util;

import com.belrazo.binder.model.entity.UserCategory;

import util.StringUtils2;

public class UserCategoryUtil {

    public static boolean isSameCategory(UserCategory lc, UserCategory rc) {
        if (lc == null || rc == null) {
            return false;
        }
        if (lc == rc) {
            return true;
        }
        // Ids are compared only when StringUtils2.d is false for both; otherwise distinct objects
        // never match.
        if (!StringUtils2.isEmpty(lc.getId()) && !StringUtils2.isEmpty(rc.getId())) {
            return lc.getId().equals(rc.getId());
        } else {
            return false;
        }
    }
}
