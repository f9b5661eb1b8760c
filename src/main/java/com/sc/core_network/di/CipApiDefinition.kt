/*
 * Exposes a CipApi as CipService; its one dependency is resolved by type from CipApi's
 * constructor, without a qualifier.
 */
package com.sc.core_network.di

import cip.CipService
import com.sc.core_network.csl.CipApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CipApiDefinition : Function2<Scope, ParametersHolder, CipService> {
    override fun invoke(scope: Scope, _p: ParametersHolder): CipService {
        return CipApi(scope.get())
    }
}
