/*
 * Exposes a CipApi as CipRepository; its one dependency is resolved by type from CipApi's
 * constructor, without a qualifier.
 */
package com.sc.core_network.di

import app.cip.CipRepository
import com.sc.core_network.csl.CipApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CipApiDefinition : Function2<Scope, ParametersHolder, CipRepository> {
    override fun invoke(scope: Scope, _p: ParametersHolder): CipRepository {
        return CipApi(scope.get())
    }
}
