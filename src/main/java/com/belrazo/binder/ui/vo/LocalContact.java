/*
 * The handle of a contact of the device's address book that the meeting screens invite (ScheduleMeetFragment, MeetJoinPresenterImpl)
 * and the contact lists show (ContactListItem); declared nowhere in the tree, written from its
 * callers: a name and an email.
 */
package com.belrazo.binder.ui.vo;

public class LocalContact {

    private String name;
    private String email;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
