/*
 * Creates the OnBoardingPrefsHolder from the Koin-resolved QueryDataSource; the internal modifier
 * restricts this definition to the current module.
 */
package com.sc.feature_authentication.di

import app.feature.onboarding.OnBoardingPrefsHolder
import org.koin.core.definition.Definition
import auth.login.QueryDataSource

internal val OnBoardingPrefsHolderDefinition: Definition<OnBoardingPrefsHolder> = {
    OnBoardingPrefsHolder(get<QueryDataSource>())
}
