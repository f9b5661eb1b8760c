/*
 * The privileges a binder gives a role (owner, editor, viewer), as the bit mask the organisation's
 * capabilities store for it.
 */
package com.belrazo.binder.model.vo;

public class BinderMemberPrivileges {

    private final long privileges;

    public BinderMemberPrivileges(long privileges) {
        this.privileges = privileges;
    }

    public long getPrivileges() {
        return privileges;
    }
}
