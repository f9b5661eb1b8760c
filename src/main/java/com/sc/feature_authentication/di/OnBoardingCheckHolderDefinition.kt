/*
 * Creates the OnBoardingCheckHolder, passing it the QueryDataSource resolved by Koin; being
 * internal, only this module can reference it.
 */
package com.sc.feature_authentication.di

import app.feature.onboarding.OnBoardingCheckHolder
import org.koin.core.definition.Definition
import auth.login.QueryDataSource

internal val OnBoardingCheckHolderDefinition: Definition<OnBoardingCheckHolder> = {
    OnBoardingCheckHolder(get<QueryDataSource>())
}
