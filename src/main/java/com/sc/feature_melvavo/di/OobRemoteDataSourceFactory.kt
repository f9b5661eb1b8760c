/*
 * Supplies OobRemoteDataSourceImpl as the OobRemoteDataSource binding, passing it a cslClient
 * taken from the scope.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import app.oob.impl.OobRemoteDataSourceImpl
import datasource.OobRemoteDataSource
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object OobRemoteDataSourceFactory : Function2<Scope, ParametersHolder, OobRemoteDataSource> {
    /**
     * Each call builds a new instance, and parameters is ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OobRemoteDataSource =
        OobRemoteDataSourceImpl(
            cslClient = scope.get()
        )
}
