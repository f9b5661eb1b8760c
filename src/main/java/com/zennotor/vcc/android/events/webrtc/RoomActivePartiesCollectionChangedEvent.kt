/*
 * Event wrapper carrying a room active-parties collection change to subscribers.
 */
package com.zennotor.vcc.android.events.webrtc

import com.zennotor.vcc.android.rest.RoomActivePartiesCollectionChangedDto

data class RoomActivePartiesCollectionChangedEvent(val dto: RoomActivePartiesCollectionChangedDto)
