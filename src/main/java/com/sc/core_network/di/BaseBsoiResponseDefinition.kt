/*
 * Builds a BaseBSOIResponse from four parts, each requested from scope.b by class without a
 * qualifier or parameters. Those four classes are the types built by BsoiResponseHeaderDefinition,
 * TwoFADefinition, TmResponseDefinition and PaginationVODefinition.
 */
package com.sc.core_network.di

import di.params.a_2
import com.sc.core_model.entities.bsoi.response.BSOIResponseHeader
import com.sc.core_model.entities.bsoi.response.BaseBSOIResponse
import com.sc.core_model.entities.bsoi.response.PaginationVO
import com.sc.core_model.entities.bsoi.response.TMResponse
import com.sc.core_model.entities.bsoi.response.TwoFA
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object BaseBsoiResponseDefinition : Function2<Scope, a_2, BaseBSOIResponse> {

    override fun invoke(scope: Scope, parameters: a_2): BaseBSOIResponse {
        // The parts are passed by name, so the order of the arguments here does not need to match
        // the constructor's parameter order.
        return BaseBSOIResponse(
            bsoiResponseHeader = scope.b(qualifier = null, clazz = BSOIResponseHeader::class, parameters = null),
            twoFA = scope.b(qualifier = null, clazz = TwoFA::class, parameters = null),
            tmResponse = scope.b(qualifier = null, clazz = TMResponse::class, parameters = null),
            pagination = scope.b(qualifier = null, clazz = PaginationVO::class, parameters = null))
    }
}
