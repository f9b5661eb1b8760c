/*
 * Acts as a deferred provider. Each invoke does a fresh Koin lookup with the stored qualifier and
 * parameters, so nothing is resolved until the function is called.
 */
package com.sc.feature_authentication.ui.onboarding

import org.koin.core.annotation.KoinInternalApi
import com.sc.core_model.use_cases.AddNotificationsToLocalDBUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Resolves [AddNotificationsToLocalDBUseCase] from the component's own scope, or from the root scope. */
@OptIn(KoinInternalApi::class)
class OnBoardingViewModelSpecialInject(
    private val injectTarget: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<Any?> {
    override fun invoke(): Any {
        // A KoinScopeComponent resolves from its own scope, and any other component from the root
        // scope. A failed lookup propagates out of Koin's get.
        return if (injectTarget is KoinScopeComponent) {
            injectTarget.scope
        } else {
            injectTarget.getKoin().scopeRegistry.rootScope
        }.get(
            AddNotificationsToLocalDBUseCase::class,
            qualifier,
            parameters
        )
    }
}
