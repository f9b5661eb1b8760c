/*
 * Builds a BaseBSOIResponse from four parts, each requested from scope.get by class without a
 * qualifier or parameters. Those four classes are the types built by BsoiResponseHeaderDefinition,
 * TwoFADefinition, TmResponseDefinition and PaginationVODefinition.
 */
package com.sc.core_network.di

import org.koin.core.parameter.ParametersHolder
import com.sc.core_model.entities.bsoi.response.BSOIResponseHeader
import com.sc.core_model.entities.bsoi.response.BaseBSOIResponse
import com.sc.core_model.entities.bsoi.response.PaginationVO
import com.sc.core_model.entities.bsoi.response.TMResponse
import com.sc.core_model.entities.bsoi.response.TwoFA
import org.koin.core.scope.Scope

internal object BaseBsoiResponseDefinition : Function2<Scope, ParametersHolder, BaseBSOIResponse> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): BaseBSOIResponse {
        // The parts are passed by name, so the order of the arguments here does not need to match
        // the constructor's parameter order.
        return BaseBSOIResponse(
            responseHeader = scope.get<BSOIResponseHeader>(),
            twoFA = scope.get<TwoFA>(),
            tmResponse = scope.get<TMResponse>(),
            paginationVO = scope.get<PaginationVO>())
    }
}
