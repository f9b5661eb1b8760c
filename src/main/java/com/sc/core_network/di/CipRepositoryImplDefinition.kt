/*
 * Builds a CipRepositoryImpl, exposed as CipRepository, whose single constructor argument Koin
 * resolves from the constructor's parameter type.
 */
package com.sc.core_network.di

import com.sc.core_network.repositories.CipRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.sso.repository.CipRepository

internal object CipRepositoryImplDefinition : Function2<Scope, ParametersHolder, CipRepository> {
    override fun invoke(scope: Scope, _p: ParametersHolder): CipRepository {
        return CipRepositoryImpl(scope.get())
    }
}
