/*
 * Serves DebitCardRepository with a CSLRepositoryImpl that combines the remote source and the
 * stability source, the two values that CslRemoteSourceDefinition and
 * CslRemoteSourceStabilityDefinition build.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_portfolio.holdings.repositories.CSLRepositoryImpl
import app.csl.remote.CslRemoteSource
import app.csl.remote.CslRemoteSourceStability
import app.portfolio2.DebitCardRepository
import org.koin.core.scope.Scope

internal object DebitCardRepositoryDefinition :
  Function2<Scope, ParametersHolder, DebitCardRepository> {
  override fun invoke(scope: Scope, params: ParametersHolder): DebitCardRepository {
    // Both lookups name their types explicitly, so they resolve through those interface or class
    // bindings in the order given.
    return CSLRepositoryImpl(scope.get<CslRemoteSource>(), scope.get<CslRemoteSourceStability>())
  }
}
