/*
 * Creates OnBoardingFlowHolder from the scope's QueryDataSource, which
 * OnboardingRepositoryDefinition binds to OnboardingRepositoryImpl. The definition parameters are
 * unused.
 */
package com.sc.feature_authentication.di

import auth.login.QueryDataSource
import app.feature.onboarding.OnBoardingFlowHolder
import org.koin.core.scope.Scope
import di.params.DefinitionParameters

internal object OnBoardingFlowHolderDefinition : Function2<Scope, DefinitionParameters, OnBoardingFlowHolder> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OnBoardingFlowHolder {
        return OnBoardingFlowHolder(scope.get<QueryDataSource>())
    }
}
