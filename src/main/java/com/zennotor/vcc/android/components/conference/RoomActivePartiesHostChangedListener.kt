/*
 * Told when the hosting consultant joins or leaves the room.
 */
package com.zennotor.vcc.android.components.conference

interface RoomActivePartiesHostChangedListener {
    fun roomActiveAgentHostChanged(partyChange: RoomActivePartiesChangedListener.ChangeType)
}
