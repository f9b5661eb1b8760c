package com.zennotor.vcc.shared.interaction.clientWindowState

/** Whether the app's screen is resumed or finished. */
enum class PelvitorAppRunningState : ClientAppStateModel {
    Resumed,
    Finished,
    NotChanged
}
