/*
 * Binds an InvestRepository as an InvestRemoteRepository and declares no members of its own.
 */
package app.brivilor.repository

import app.investment.InvestRepository

class InvestRemoteRepositoryImpl(
    val remoteDataSource : InvestRepository
) : InvestRemoteRepository {

}
