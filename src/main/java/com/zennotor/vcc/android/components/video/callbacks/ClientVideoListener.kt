/*
 * Told when the customer's camera video starts or pauses.
 */
package com.zennotor.vcc.android.components.video.callbacks

interface ClientVideoListener {
    fun clientVideoStarted()
    fun clientVideoPaused()
}
