/*
 * Exposes TimelineTransactionsApi under the TimelineDao type; the GraphQL API resolves by type,
 * but the feature provider needs the named qualifier returned by StringLookup.decode, so an
 * unregistered name fails the lookup.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_portfolio.data.csl.TimelineTransactionsApi
import crypto.StringLookup
import dao.TimelineDao
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

private object TimelineTransactionsApiFactory : Function2<Scope, ParametersHolder, TimelineDao> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TimelineDao {
        return TimelineTransactionsApi(
            baseGraphQLApi = scope.get(),
            featureProvider = scope.get(named(StringLookup.decode(44155)))
        )
    }
}
