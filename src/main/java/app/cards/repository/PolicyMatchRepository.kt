/*
 * Serves policy-match requests by passing getPolicyMatch straight to the account remote data
 * source and returning its ApiResult unchanged.
 */
package app.cards.repository

import app.investment2.PolicyRepository

class PolicyMatchRepository(
    private val remoteDataSource: AccountRemoteDataSource
) : PolicyRepository {

    override suspend fun getPolicyMatch() = remoteDataSource.getPolicyMatch()
}
