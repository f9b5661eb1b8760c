/*
 * Koin factory that builds a SecureStorageClient from the scope's secure storage, after resolving
 * a DisplayItem and reading its iconRes.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import app.client.SecureStorageClient
import display.DisplayItem
import org.koin.core.scope.Scope

object MobileKeyClientDefinition {
    operator fun invoke(scope: Scope, params: ParametersHolder): SecureStorageClient {
        val brandProvider = scope.get<DisplayItem>()
        brandProvider.iconRes

        return SecureStorageClient(
            secureStorage = scope.get()
        )
    }
}
