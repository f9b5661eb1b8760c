/*
 * Builds an NpsRepositoryHolder for Koin by resolving the unqualified NpsSurveyFeedbackSubmitter
 * from the scope and passing it to the holder's constructor.
 */
package com.sc.feature_authentication.di

import di.params.a_2
import app.data.repository.NpsSurveyFeedbackSubmitter
import app.feature.onboarding.NpsRepositoryHolder
import org.koin.core.scope.Scope

object NpsRepositoryHolderFactory : Function2<Scope, a_2, NpsRepositoryHolder> {
    override fun invoke(scope: Scope, params: a_2): NpsRepositoryHolder {
        return NpsRepositoryHolder(scope.get<NpsSurveyFeedbackSubmitter>(qualifier = null, parameters = null))
}
}
