/*
 * Koin component whose companion initializer loads configuration through ConfigLoader from a
 * looked-up string.
 */
package com.sc.feature_melvavo.utils

import android.content.Context
import config.ConfigLoader
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import strings.StringLookup

internal class DeviceSettingsDataStoreManager:KoinComponent{
    /**
     * Koin's `inject` is lazy, so the Context is resolved on first access.
     */
    private val context: Context by inject()
    /**
     * Runs once, when the class is first initialized, before any instance exists.
     */
    companion object{init { ConfigLoader.load(StringLookup.lookup(1660)) } }
}
