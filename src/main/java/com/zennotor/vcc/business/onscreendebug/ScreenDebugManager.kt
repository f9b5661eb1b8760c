package com.zennotor.vcc.business.onscreendebug

import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.GeneralScreenDebugInfo

/** Hands the on-screen debug information (video quality and the like) to the screens that show it. */
interface ScreenDebugManager {
    fun initialize()

    fun attachVideoQualityListener(listener: ChangeListener)

    fun detachVideoQualityListener(listener: ChangeListener)

    fun dispose()

    interface ChangeListener {
        fun onScreenDebugChange(generalScreenDebugInfo: GeneralScreenDebugInfo)
    }
}
