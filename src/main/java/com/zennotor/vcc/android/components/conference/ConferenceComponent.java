/*
 * The parties of the interaction's room (PelvitorConferenceComponent): who is present, each
 * party's data, and the listeners told when the consultant, a guest consultant or the whole room
 * changes.
 */
package com.zennotor.vcc.android.components.conference;

import com.zennotor.vcc.android.components.conference.model.PartyData;
import com.zennotor.vcc.android.rest.PartyRole;

public interface ConferenceComponent {
    boolean isAgentGuestPresent();
    void attachRoomActivePartiesChangeListener(RoomActivePartiesChangedListener listener);
    void attachRoomActivePartiesHostChangeListener(RoomActivePartiesHostChangedListener listener);
    void attachRoomActivePartiesInitializeListener(RoomActivePartiesInitializeListener listener);
    void clear();
    void detachRoomActivePartiesChangeListener(RoomActivePartiesChangedListener listener);
    void detachRoomActivePartiesHostChangeListener(RoomActivePartiesHostChangedListener listener);
    void detachRoomActivePartiesInitializeListener(RoomActivePartiesInitializeListener listener);
    PartyData getPartyData(String partyPublicId);
    PartyData getPartyData(PartyRole partyRole);
    void initialize();
    boolean isInitialized();
}
