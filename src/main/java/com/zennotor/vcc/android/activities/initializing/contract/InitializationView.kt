/*
 * A view of the initializing screen (session start, technical check, interaction start, error):
 * shown or hidden, told the medium, and told when the settings and texts have arrived.
 */
package com.zennotor.vcc.android.activities.initializing.contract

import com.zennotor.vcc.android.rest.InteractionType

interface InitializationView {
    fun changeInteractionType(interactionType: InteractionType)
    fun setVisibility(visible: Boolean)
    fun onSettingsDownloaded()
    fun onTextResourcesDownloaded()
}
