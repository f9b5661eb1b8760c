/*
 * Sets up the binding SDK once: the first call stores the config parameters, registers the given
 * context in the DI container and loads the binding module. Later calls do nothing, because
 * SDKConfigManager then reports itself initialized.
 */
package com.sc.binding.initializer

import android.content.Context
import app.binding2.BindingConfigParameters
import com.sc.binding.di.BindingDIContainer
import com.sc.binding.di.bindingModule
import crypto.StringLookup

object DeviceBindingInitializer {

    fun initBinding(context: Context, configParameter: BindingConfigParameters) {
        if (!SDKConfigManager.isInitialized) {
            SDKConfigManager.initConfigParameters(configParameter)

            //init di
            BindingDIContainer.apply {
                // Register the context once, keyed by its type and qualifier
                val provider: () -> Context = { context }
                val key = Pair(Context::class, StringLookup.get(39186))
                // An already registered context under this key is kept rather than replaced.
                if (!instances.containsKey(key)) {
                    instances[key] = provider()
                }
                loadModule(bindingModule)
            }
        }
    }
}
