/*
 * Constructs a SecureStorageCslHolder from two dependencies, each resolved from the Koin scope by
 * the type of the constructor parameter it fills.
 */
package com.sc.feature_notifications.di

import di.params.a_2
import app.notify.SecureStorageCslHolder
import org.koin.core.scope.Scope

internal object SecureStorageCslHolderDefinition : (Scope, a_2) -> SecureStorageCslHolder {
    override fun invoke(scope: Scope, parameters: a_2): SecureStorageCslHolder {
        return SecureStorageCslHolder(
            scope.get(),
            scope.get()
        )
    }
}
