/*
 * Supplier that looks up a MobileKeyClient each time it is invoked. It uses the caller's own scope
 * when the caller is ScopeAware, and otherwise the root scope of its koin registry; the qualifier
 * and the parameter supplier are passed through as given.
 */
package com.sc.feature_melvavo.ui.outOfBand.primary

import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MobileKeyClientInjection(
    private val thisInject: KoinComponent,
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?
) : () -> MobileKeyClient {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): MobileKeyClient {
        return (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope)
        .get(MobileKeyClient::class, qualifier, parameters)
    }
}
