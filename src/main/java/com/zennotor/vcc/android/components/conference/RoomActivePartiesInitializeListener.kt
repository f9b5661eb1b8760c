/*
 * Told once the parties present in the room have been read.
 */
package com.zennotor.vcc.android.components.conference

interface RoomActivePartiesInitializeListener {
    fun roomActivePartiesInitialized()
}
