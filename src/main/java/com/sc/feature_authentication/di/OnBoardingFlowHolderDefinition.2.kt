/*
 * Creates the OnBoardingFlowHolder over the Koin-resolved QueryDataSource; internal keeps this
 * definition visible only within this module.
 */
package com.sc.feature_authentication.di

import app.feature.onboarding.OnBoardingFlowHolder
import org.koin.core.definition.Definition
import auth.login.QueryDataSource

internal val OnBoardingFlowHolderDefinition: Definition<OnBoardingFlowHolder> = {
    OnBoardingFlowHolder(get<QueryDataSource>())
}
