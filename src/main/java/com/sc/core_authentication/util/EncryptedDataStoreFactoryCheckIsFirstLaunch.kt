/*
 * Decides whether this is a first launch from the settings store's first emission: an empty store
 * counts as a first launch, and so does a store that holds exactly one particular key.
 */
package com.sc.core_authentication.util

import eqwhbtf.an_2
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import app.shell.appSettingsDataStore

internal class EncryptedDataStoreFactoryCheckIsFirstLaunch(
    private val factory: EncryptedDataStoreFactory
) {
    suspend operator fun invoke(): Boolean {
        val settingsStore = factory.context.appSettingsDataStore
        val isFirstLaunchFlow = settingsStore.data.map {
            it.asMap().isEmpty()
        }
        // If the flow emits nothing, the default of true also reports a first launch.
        if (isFirstLaunchFlow.firstOrNull() ?: true) {
            return true
        }

        // A store that holds nothing but one specific key also counts as a first launch
        return settingsStore.data
            .map {
                val keys = it.asMap().keys
                return@map keys.size == 1 && keys.firstOrNull()?.name == an_2.a(38015)
            }.firstOrNull() ?: true
    }
}
