/*
 * Binds NpsSurveySubmitter to an NpsApi built on the scope's BaseGraphQLApi, so survey submission
 * goes over GraphQL; the definition parameters are ignored.
 */
package com.sc.feature_authentication.di

import com.sc.core_network.util.BaseGraphQLApi
import com.sc.feature_authentication.data.csl.NpsApi
import org.koin.core.scope.Scope
import di.params.DefinitionParameters
import app.data.repository.NpsSurveySubmitter

internal object NpsApiDefinition : Function2<Scope, DefinitionParameters, NpsSurveySubmitter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NpsSurveySubmitter {
        return NpsApi(scope.get<BaseGraphQLApi>())
    }
}
