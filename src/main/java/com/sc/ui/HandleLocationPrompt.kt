/*
 * Picks one of three paths each time it runs. On the first run it shows the location prompt, and
 * deferring it stores the cancelled flag and calls initTMX(false). If the prompt was deferred
 * before, it calls initTMX(false) directly. Otherwise it requests the permission through
 * permissionLauncher.
 */
package com.sc.ui

import androidx.lifecycle.lifecycleScope
import crypto.StringDecryptor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal suspend fun MainActivity.handleLocationPrompt() {
    // Comparing with != true means a null stored value also counts as not viewed.
    if (appSettingsDataStoreManager.isLocationPromptViewed().first() != true) {
        showPromptLocationDialog(
            request = { locationPromptRequest(this) },
            onActivateLater = {
                lifecycleScope.launch { appSettingsDataStoreManager.setLocationPromptCancelled() }
                initTMX(false)
            },
        )
    } else if (appSettingsDataStoreManager.isLocationPromptCancelled().first() == true) {
        initTMX(false)
    } else {
        permissionLauncher.launch(arrayOf(StringDecryptor.decrypt(40801)))
    }
}

private fun locationPromptRequest(activity: MainActivity) {
    activity.permissionLauncher.launch(arrayOf(StringDecryptor.decrypt(40801)))
}
