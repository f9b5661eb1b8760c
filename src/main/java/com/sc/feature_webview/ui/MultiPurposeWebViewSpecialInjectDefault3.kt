/*
 * Resolves TrackingSdk exactly as MultiPurposeWebViewSpecialInjectDefault1 does: a
 * KoinScopeComponent uses its own scope, and other components use getKoin().a.d. The call passes
 * parameters and qualifier to b.
 */
package com.sc.feature_webview.ui

import app.analytics.TrackingSdk
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier

class MultiPurposeWebViewSpecialInjectDefault3(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?,
) : () -> Any {
    override fun invoke(): Any {
        val scope = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().a.d
        return scope.b(parameters, TrackingSdk::class, qualifier)
    }
}
