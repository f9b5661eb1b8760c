/*
 * Supplies an ActivityProvider on demand. It looks the provider up by class, qualifier and
 * parameters in a scope chosen from thisInject. Every invoke repeats the lookup, so nothing is
 * cached here.
 */
package com.sc.feature_authentication.manager

import com.sc.core_utils.ActivityProvider
import app.di4.a_2
import app.di4.b_2

class ActivityProviderInjector(
    private val `thisInject`: a_2,
    private val `qualifier`: bi0.a_2?,
    private val `parameters`: Function0<*>?
) : () -> ActivityProvider {
    override fun invoke(): ActivityProvider {
        // Resolve from the component's own scope when it has one, else from the root scope
        val `thisScope` = if (`thisInject` is b_2) `thisInject`.scope else `thisInject`.getKoin().a.d
        return `thisScope`.b(`parameters`, ActivityProvider::class, `qualifier`)
    }
}
