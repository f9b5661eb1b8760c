/*
 * A category the user files binders under, a handle into the user's categories list.
 */
package com.belrazo.binder.model.entity;

public class UserCategory extends EntityBase {

    public String getName() {
        return super.getProperty("name");
    }
}
