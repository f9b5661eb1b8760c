/*
 * Builds an NpsRepositoryHolder for Koin by resolving the unqualified NpsSurveyFeedbackSubmitter
 * from the scope and passing it to the holder's constructor.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import app.data.repository.NpsSurveyFeedbackSubmitter
import app.feature.onboarding.NpsRepositoryHolder
import org.koin.core.scope.Scope

object NpsRepositoryHolderFactory : Function2<Scope, ParametersHolder, NpsRepositoryHolder> {
    override fun invoke(scope: Scope, params: ParametersHolder): NpsRepositoryHolder {
        return NpsRepositoryHolder(scope.get<NpsSurveyFeedbackSubmitter>(qualifier = null, parameters = null))
}
}
