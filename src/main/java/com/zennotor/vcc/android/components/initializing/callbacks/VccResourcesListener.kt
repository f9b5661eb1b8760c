/*
 * Told when the session's settings (the fast customization) and its text resources have been
 * downloaded.
 */
package com.zennotor.vcc.android.components.initializing.callbacks

import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig

interface VccResourcesListener {
    fun onSettingsResourcesDownloaded(fastCustomizationConfig: FastCustomizationConfig)
    fun onTextResourcesDownloaded()
}
