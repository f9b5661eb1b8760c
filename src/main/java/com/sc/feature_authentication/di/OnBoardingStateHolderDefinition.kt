/*
 * Creates OnBoardingStateHolder over the same QueryDataSource binding as
 * OnBoardingFlowHolderDefinition. Each invoke builds a new holder and ignores the definition
 * parameters.
 */
package com.sc.feature_authentication.di

import auth.login.QueryDataSource
import app.feature.onboarding.OnBoardingStateHolder
import org.koin.core.scope.Scope
import di.params.DefinitionParameters

internal object OnBoardingStateHolderDefinition : Function2<Scope, DefinitionParameters, OnBoardingStateHolder> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OnBoardingStateHolder {
        return OnBoardingStateHolder(scope.get<QueryDataSource>())
    }
}
