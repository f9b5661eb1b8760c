/*
 * Holds the annotations (arrows, strokes) drawn over a shared screen. Written from
 * PelvitorPresentationController, which clears them with cleanup when the presentation stops; only
 * the members of the callers in the build.
 */
package com.zennotor.vcc.shared.media.screen.annotations

interface IAnnotationPresenterProvider {
    fun cleanup()
}
