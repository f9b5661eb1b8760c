/*
 * One tag of the current user (a key and its value), a handle into the user's tags list that
 * MyProfileInteractorImpl keeps by tag id.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.EntityBase;

public class MxTag extends EntityBase {

    public String getKey() {
        return super.getProperty("key");
    }

    public String getValue() {
        return super.getProperty("value");
    }
}
