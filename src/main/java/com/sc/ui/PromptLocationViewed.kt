/*
 * Suspends until the settings store records that the location prompt was viewed.
 */
package com.sc.ui

internal suspend fun MainActivity.promptLocationViewed() {
    appSettingsDataStoreManager.setLocationPromptViewed()
}
