/*
 * Implements SuspendDeeplinkHandler with no members of its own, only lazily injecting a session
 * manager and playback controller from Koin.
 */
package com.sc.util

import app.session2.SessionManager
import app.shell.SuspendDeeplinkHandler
import app.ui.PlaybackController
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SuspendDeeplinkHandlerImpl : SuspendDeeplinkHandler, KoinComponent {
    private val authManager: SessionManager by inject()
    private val playbackController: PlaybackController by inject()

}
