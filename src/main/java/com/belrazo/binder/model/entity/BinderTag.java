/*
 * One tag of a binder (a name and its value), a handle into the binder's tags list.
 */
package com.belrazo.binder.model.entity;

public class BinderTag extends EntityBase {

    public String getName() {
        return super.getProperty("name");
    }

    public String getValue() {
        return super.getProperty("value");
    }
}
