/*
 * Told when a consultant's video (by its direction) starts or stops.
 */
package com.zennotor.vcc.android.components.video.callbacks

interface ConsultantVideoListener {
    fun consultantVideoStarted(directionId: String)
    fun consultantVideoStopped(directionId: String)
}
