/*
 * Provides a PaginationVO built with its no-argument constructor.
 */
package com.sc.core_network.di

import org.koin.core.parameter.ParametersHolder
import com.sc.core_model.entities.bsoi.response.PaginationVO
import org.koin.core.scope.Scope

internal object PaginationVODefinition : Function2<Scope, ParametersHolder, PaginationVO> {

    /**
     * Both scope and parameters are ignored, and each call constructs a new instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PaginationVO = PaginationVO()
}
