/*
 * Wraps Koin lookups as no-argument functions, so a caller can hold a supplier of AppInfoProvider,
 * DeepLinkHandler, ActivityProvider, StandardAnalytics or IntentLauncher instead of the instance.
 * Each class stores a KoinComponent, an optional qualifier and an optional parameters factory. It
 * resolves the dependency through get on every invoke, so nothing is looked up until the function
 * is called.
 */
package com.sc.feature_cyroria.ui.telraro

import app.common.AppInfoProvider
import app.filechooser.IntentLauncher
import com.sc.analytics.StandardAnalytics
import com.sc.core_utils.ActivityProvider
import app.shell.DeepLinkHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * A null qualifier and null parameters make get resolve the default unqualified definition;
 * whether repeated calls return the same instance depends on how that definition is declared.
 */
internal class DiscoverPageViewAppInfoInject(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
): () -> AppInfoProvider {
    override operator fun invoke(): AppInfoProvider {
        return thisInject.get(qualifier, parameters)
    }
}

internal class DiscoverPageViewDeepLinkInject(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
): () -> DeepLinkHandler {
    override operator fun invoke(): DeepLinkHandler {
        return thisInject.get(qualifier, parameters)
    }
}

internal class DiscoverPageViewActivityProviderInject(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
): () -> ActivityProvider {
    override operator fun invoke(): ActivityProvider {
        return thisInject.get(qualifier, parameters)
    }
}


internal class DiscoverPageViewAnalyticsInject(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
): () -> StandardAnalytics {
    override operator fun invoke(): StandardAnalytics {
        return thisInject.get(qualifier, parameters)
    }
}


internal class DiscoverPageViewIntentLauncherInject(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
): () -> IntentLauncher {
    override operator fun invoke(): IntentLauncher {
        return thisInject.get(qualifier, parameters)
    }
}
