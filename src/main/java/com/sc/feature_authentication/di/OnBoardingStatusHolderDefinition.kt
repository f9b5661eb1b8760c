/*
 * Creates the OnBoardingStatusHolder on top of the QueryDataSource that Koin resolves; internal
 * limits its use to this module.
 */
package com.sc.feature_authentication.di

import app.feature.onboarding.OnBoardingStatusHolder
import org.koin.core.definition.Definition
import auth.login.QueryDataSource

internal val OnBoardingStatusHolderDefinition: Definition<OnBoardingStatusHolder> = {
    OnBoardingStatusHolder(get<QueryDataSource>())
}
