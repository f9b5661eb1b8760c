/*
 * The participants lists' shared placeholder row: a roster that stands for no participant (the
 * grid's invite cell is this roster), which the lists' menus skip by identity. Declared nowhere in
 * the tree; written from its callers (MeetRoomParticipantFragment, GridRosterAdapter).
 */
package com.belrazo.participant;

import com.belrazo.binder.model.entity.SessionRoster;

public final class BindingUtil {

    public static final SessionRoster PLACEHOLDER_ROSTER = new SessionRoster(null, null, null);

    private BindingUtil() {
    }
}
