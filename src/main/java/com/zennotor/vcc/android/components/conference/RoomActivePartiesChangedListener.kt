/*
 * Told when a guest consultant joins or leaves the room.
 */
package com.zennotor.vcc.android.components.conference

import com.zennotor.vcc.android.components.conference.model.PartyData

interface RoomActivePartiesChangedListener {
    enum class ChangeType {
        JOINED,
        LEFT
    }

    fun roomActiveAgentGuestChanged(changeType: ChangeType, partyData: PartyData?)
}
