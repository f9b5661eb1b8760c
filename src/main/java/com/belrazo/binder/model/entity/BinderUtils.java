/*
 * Creates a bare UserBinder that has only its id set and no object id.
 */
package com.belrazo.binder.model.entity;

public final class BinderUtils {

    public static UserBinder createBinder(String binderId){
        UserBinder ub = new UserBinder();
        ub.setId(binderId);

        return ub;
    }

}
