/*
 * The annotations of the shared screen: the commands received through the stream are kept until
 * the presentation ends and cleanup drops them. Bound both as the stream's handler and as the
 * presenter provider, one instance.
 */
package com.zennotor.vcc.shared.media.screen.annotations

import com.zennotor.vcc.shared.media.screen.AnnotationCommandFrame
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AnnotationPresenterProvider @Inject constructor() : IAnnotationPresenterProvider, IAnnotationStreamHandler {
    private val commands = mutableListOf<AnnotationCommandFrame>()

    override fun handleAnnotationCommand(commandFrame: AnnotationCommandFrame) {
        synchronized(commands) { commands.add(commandFrame) }
    }

    override fun cleanup() {
        synchronized(commands) { commands.clear() }
    }
}
