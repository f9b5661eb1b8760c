/*
 * Initializes the verification SDK. The first call is detected by an empty config holder; it
 * clears the shared cache, stores the config, binds the context and registers both dependency
 * modules. Later calls only replace the stored config.
 */
package com.sc.idv.initializer

import android.content.Context
import com.sc.binding.di.BindingDIContainer as DiRegistry
import com.sc.idv.di.graphql.graphqlModule
import com.sc.idv.di.idvSDKModule
import crypto.StringLookup
import idv.core.IdvCache
import idv.core.IdvConfig
import idv.sdk.IdvSdkHolder

/**
 * Entry point for initializing the ID verification SDK.
 *
 * Stores the given config and, on the first call, registers the context
 * binding and the dependency injection modules used by the SDK.
 */
object IDVerificationInitializer {

    @JvmStatic
    fun initialize(context: Context, config: IdvConfig) {
        // Since config is non-null, the holder stays set after the first call, so the cache is
        // cleared and the modules are added only once.
        val isFirstInitialization = IdvSdkHolder.instance == null

        if (isFirstInitialization) {
            // Clear cache on first initialization
            IdvCache.getInstance().cache.clear()

            // Set config in holder
            IdvSdkHolder.instance = config

            // Register dependencies; an existing context binding is kept
            val contextKey = Context::class to StringLookup.get(16351)
            if (!DiRegistry.instances.containsKey(contextKey)) {
                DiRegistry.instances[contextKey] = context
            }
            DiRegistry.loadModule(graphqlModule)
            DiRegistry.loadModule(idvSDKModule)
        } else {
            // Update config for subsequent calls
            IdvSdkHolder.instance = config
        }
    }
}
