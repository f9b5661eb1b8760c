/*
 * Exposes TimelineTransactionsApi under the TimelineDao type; the GraphQL API resolves by type,
 * but the feature provider needs the named qualifier returned by StringLookup.decode, so an
 * unregistered name fails the lookup.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import com.sc.feature_portfolio.data.csl.TimelineTransactionsApi
import crypto.StringLookup
import dao.TimelineDao
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

private object TimelineTransactionsApiFactory : Function2<Scope, a_2, TimelineDao> {
    override fun invoke(scope: Scope, parameters: a_2): TimelineDao {
        return TimelineTransactionsApi(
            baseGraphQLApi = scope.get(),
            featureProvider = scope.get(named(StringLookup.decode(44155)))
        )
    }
}
