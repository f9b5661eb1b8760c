/*
 * Holds the binding config parameters in one nullable slot. Reading config before
 * initConfigParameters has run throws IllegalStateException, and isInitialized reports whether it
 * has run.
 */
package com.sc.binding.initializer

import app.binding2.BindingConfigParameters
import crypto.StringLookup

object SDKConfigManager {

    val config: BindingConfigParameters
        get() = configParams
            ?: throw IllegalStateException(StringLookup.get(8022))

    private var configParams: BindingConfigParameters? = null

    /**
     * Overwrites any earlier value, so callers guard with isInitialized.
     */
    fun initConfigParameters(configParams: BindingConfigParameters) {
        this.configParams = configParams
    }

    val isInitialized: Boolean
        get() = this.configParams != null

}
