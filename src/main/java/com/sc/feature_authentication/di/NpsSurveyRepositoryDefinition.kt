/*
 * Binds NpsSurveyFeedbackSubmitter to NpsSurveyRepository. That repository wraps the
 * NpsSurveySubmitter that NpsApiDefinition supplies as a GraphQL-backed NpsApi. The definition
 * parameters are ignored.
 */
package com.sc.feature_authentication.di

import app.datasource.NpsSurveyRepository
import org.koin.core.scope.Scope
import di.params.DefinitionParameters
import app.data.repository.NpsSurveyFeedbackSubmitter
import app.data.repository.NpsSurveySubmitter

internal object NpsSurveyRepositoryDefinition : Function2<Scope, DefinitionParameters, NpsSurveyFeedbackSubmitter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NpsSurveyFeedbackSubmitter {
        return NpsSurveyRepository(scope.get<NpsSurveySubmitter>())
    }
}
