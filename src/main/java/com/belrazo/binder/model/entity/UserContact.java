/*
 * A contact of the current user: a user handle in the user's contacts list.
 */
package com.belrazo.binder.model.entity;

public class UserContact extends UserObject {

    public UserContact() {
    }

    public UserContact(String objectId, String id) {
        super(objectId, id);
    }
}
