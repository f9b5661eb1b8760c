/*
 * Resolves TrackingSdk on each call. A KoinScopeComponent uses its own scope, and any other
 * component uses getKoin().a.d. The call passes parameters, the class and qualifier to that
 * scope's b.
 */
package com.sc.feature_webview.ui

import app.analytics.TrackingSdk
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier

class MultiPurposeWebViewSpecialInjectDefault1(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?,
) : () -> Any {
    override fun invoke(): Any {
        val scope = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().a.d
        return scope.b(parameters, TrackingSdk::class, qualifier)
    }
}
