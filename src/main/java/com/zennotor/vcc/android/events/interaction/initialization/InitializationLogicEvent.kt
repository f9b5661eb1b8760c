/*
 * Event value naming one initialization step; its only type is showing the waiting view.
 */
package com.zennotor.vcc.android.events.interaction.initialization

data class InitializationLogicEvent(val type: Type){
    enum class Type{
        SHOW_WAITING_VIEW
    }
}
