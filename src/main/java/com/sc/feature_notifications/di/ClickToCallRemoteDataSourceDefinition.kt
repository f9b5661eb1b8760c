/*
 * Provides the ClickToCallRemoteDataSource type by building ClickToCallApi from one scope
 * dependency.
 */
package com.sc.feature_notifications.di

import di.params.a_2
import com.sc.feature_notifications.data.csl.ClickToCallApi
import org.koin.core.scope.Scope
import app.remote.ClickToCallRemoteDataSource

internal object ClickToCallRemoteDataSourceDefinition : (Scope, a_2) -> ClickToCallRemoteDataSource {
    /**
     * The declared return type is the supertype, so consumers see only
     * ClickToCallRemoteDataSource.
     */
    override fun invoke(scope: Scope, parameters: a_2): ClickToCallRemoteDataSource {
        return ClickToCallApi(
            scope.get()
        )
    }
}
