package com.zennotor.vcc.shared.interaction

/** The stages of an interaction, from before its start to its end. */
enum class InteractionObjectState {
    NonInitialized,
    InitializationInProgress,
    Initialized,
    OnCall,
    BeginHold,
    OnHold,
    Transfer,
    Finishing,
    Finished
}
