/*
 * Despite its name, this returns an AnalyticsTracker. The tracker is looked up on every invoke, in
 * the component's scope or else the root scope, using the stored qualifier and parameters.
 */
package com.sc.feature_authentication.manager

import analytics.AnalyticsTracker
import app.di4.a_2
import app.di4.b_2

class QuickActionItemInjector(
    private val `thisInject`: a_2,
    private val `qualifier`: bi0.a_2?,
    private val `parameters`: Function0<*>?
) : () -> AnalyticsTracker {
    override fun invoke(): AnalyticsTracker {
        // Resolve from the component's own scope when it has one, else from the root scope
        val `thisScope` = if (`thisInject` is b_2) `thisInject`.scope else `thisInject`.getKoin().a.d
        return `thisScope`.b(`parameters`, AnalyticsTracker::class, `qualifier`)
    }
}
