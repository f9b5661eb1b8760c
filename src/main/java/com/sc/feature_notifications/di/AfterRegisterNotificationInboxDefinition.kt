/*
 * Creates an AfterRegisterNotificationInboxUseCase whose single dependency is looked up in the
 * given Koin scope; creation throws if that scope holds no matching definition.
 */
package com.sc.feature_notifications.di

import di.params.a_2
import com.sc.feature_notifications.domain.useCases.AfterRegisterNotificationInboxUseCase
import org.koin.core.scope.Scope

internal object AfterRegisterNotificationInboxDefinition : (Scope, a_2) -> AfterRegisterNotificationInboxUseCase {
    override fun invoke(scope: Scope, parameters: a_2): AfterRegisterNotificationInboxUseCase {
        return AfterRegisterNotificationInboxUseCase(
            scope.get(),
        )
    }
}
