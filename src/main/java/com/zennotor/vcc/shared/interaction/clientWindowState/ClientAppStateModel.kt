package com.zennotor.vcc.shared.interaction.clientWindowState

/** A change of the client app's window that the server is told about: its visibility or its running state. */
sealed interface ClientAppStateModel
