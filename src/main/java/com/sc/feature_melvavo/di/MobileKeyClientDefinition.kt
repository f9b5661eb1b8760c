/*
 * Koin factory that builds a SecureStorageClient from the scope's secure storage, after resolving
 * a DisplayItem and calling its getIconRes.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import app.client.SecureStorageClient
import display.DisplayItem
import org.koin.core.scope.Scope

object MobileKeyClientDefinition {
    operator fun invoke(scope: Scope, params: ParametersHolder): SecureStorageClient {
        val brandProvider = scope.get<DisplayItem>()
        brandProvider.getIconRes()

        return SecureStorageClient(
            secureStorage = scope.get()
        )
    }
}
