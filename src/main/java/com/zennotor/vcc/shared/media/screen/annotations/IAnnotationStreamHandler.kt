/*
 * Takes the annotation commands that arrive in the shared screen's stream (ScreenSharingPlayer hands
 * each one over as it is read).
 */
package com.zennotor.vcc.shared.media.screen.annotations

import com.zennotor.vcc.shared.media.screen.AnnotationCommandFrame

interface IAnnotationStreamHandler {
    fun handleAnnotationCommand(commandFrame: AnnotationCommandFrame)
}
