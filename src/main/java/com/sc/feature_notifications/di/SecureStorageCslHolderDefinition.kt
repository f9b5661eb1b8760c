/*
 * Constructs a SecureStorageCslHolder from two dependencies, each resolved from the Koin scope by
 * the type of the constructor parameter it fills.
 */
package com.sc.feature_notifications.di

import org.koin.core.parameter.ParametersHolder
import app.notify.SecureStorageCslHolder
import org.koin.core.scope.Scope

internal object SecureStorageCslHolderDefinition : (Scope, ParametersHolder) -> SecureStorageCslHolder {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SecureStorageCslHolder {
        return SecureStorageCslHolder(
            scope.get(),
            scope.get()
        )
    }
}
