/*
 * Immutable event carrying one orientation Int, compared by value as a data class.
 */
package com.zennotor.vcc.android.events.device

data class CameraOrientationChangedEvent(
    val orientation: Int
) {
}
