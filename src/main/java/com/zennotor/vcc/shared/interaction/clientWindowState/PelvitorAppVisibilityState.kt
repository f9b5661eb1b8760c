package com.zennotor.vcc.shared.interaction.clientWindowState

/** Whether the app is in the foreground or the background. */
enum class PelvitorAppVisibilityState : ClientAppStateModel {
    Foreground,
    Background,
    NotChanged
}
