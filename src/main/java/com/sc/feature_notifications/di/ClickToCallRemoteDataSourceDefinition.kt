/*
 * Provides the ClickToCallRemoteDataSource type by building ClickToCallApi from one scope
 * dependency.
 */
package com.sc.feature_notifications.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_notifications.data.csl.ClickToCallApi
import org.koin.core.scope.Scope
import app.remote.ClickToCallRemoteDataSource

internal object ClickToCallRemoteDataSourceDefinition : (Scope, ParametersHolder) -> ClickToCallRemoteDataSource {
    /**
     * The declared return type is the supertype, so consumers see only
     * ClickToCallRemoteDataSource.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ClickToCallRemoteDataSource {
        return ClickToCallApi(
            scope.get()
        )
    }
}
