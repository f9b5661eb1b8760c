/*
 * Builds an OnBoardingSyncHolder for Koin, handing it the QueryDataSource resolved from the same
 * scope.
 */
package com.sc.feature_authentication.di

import app.feature.onboarding.OnBoardingSyncHolder
import org.koin.core.definition.Definition
import auth.login.QueryDataSource

internal val OnBoardingSyncHolderDefinition: Definition<OnBoardingSyncHolder> = {
    OnBoardingSyncHolder(get<QueryDataSource>())
}
