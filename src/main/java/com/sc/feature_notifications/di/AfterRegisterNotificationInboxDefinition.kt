/*
 * Creates an AfterRegisterNotificationInboxUseCase whose single dependency is looked up in the
 * given Koin scope; creation throws if that scope holds no matching definition.
 */
package com.sc.feature_notifications.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_notifications.domain.useCases.AfterRegisterNotificationInboxUseCase
import org.koin.core.scope.Scope

internal object AfterRegisterNotificationInboxDefinition : (Scope, ParametersHolder) -> AfterRegisterNotificationInboxUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AfterRegisterNotificationInboxUseCase {
        return AfterRegisterNotificationInboxUseCase(
            scope.get(),
        )
    }
}
