/*
 * Told when the consultant's presentation starts, pauses or stops.
 */
package com.zennotor.vcc.android.components.interaction.callbacks

import com.zennotor.vcc.android.business.ServicesState

interface PresentationStateChangedListener {
    fun onPresentationStateChanged(presentationState: ServicesState)
}
