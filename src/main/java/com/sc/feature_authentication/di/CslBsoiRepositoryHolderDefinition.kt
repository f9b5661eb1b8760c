/*
 * Builds CslBsoiRepositoryHolder from the AccountRepository and BsoiRepository resolved through
 * Koin, passed positionally in exactly that constructor order.
 */
package com.sc.feature_authentication.di

import app.drarevia.BsoiRepository
import app.feature.onboarding.CslBsoiRepositoryHolder
import org.koin.core.definition.Definition
import app.data.repository.AccountRepository

val CslBsoiRepositoryHolderDefinition: Definition<CslBsoiRepositoryHolder> = {
    CslBsoiRepositoryHolder(get<AccountRepository>(), get<BsoiRepository>())
}
