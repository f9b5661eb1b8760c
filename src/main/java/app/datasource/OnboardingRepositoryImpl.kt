/*
 * Implements QueryDataSource over a ProductListRepository, sending each query map unchanged to one
 * fetch method and returning its ApiResult list of maps as is.
 */
package app.datasource

import app.data.repository.ProductListRepository
import app.network.response.ApiResult
import auth.login.QueryDataSource

class OnboardingRepositoryImpl(private val onBoardingDataSource: ProductListRepository)
    : QueryDataSource {

    /**
     * The pairing follows the code, not the names: accounts come from fetchSavings, statements
     * from fetchLoans, transactions from fetchCards, positions from fetchInsurance, orders from
     * fetchInvestments, quotes from fetchTransfers and holdings from fetchStatements.
     */
    override suspend fun queryAccounts(query: Map<String, Any?>): ApiResult<List<Map<String, Any?>>> {
        return onBoardingDataSource.fetchSavings(query)
    }

    override suspend fun queryStatements(query: Map<String, Any?>): ApiResult<List<Map<String, Any?>>> {
        return onBoardingDataSource.fetchLoans(query)
    }

    override suspend fun queryTransactions(query: Map<String, Any?>): ApiResult<List<Map<String, Any?>>> {
        return onBoardingDataSource.fetchCards(query)
    }

    override suspend fun queryPositions(query: Map<String, Any?>): ApiResult<List<Map<String, Any?>>> {
        return onBoardingDataSource.fetchInsurance(query)
    }

    override suspend fun queryOrders(query: Map<String, Any?>): ApiResult<List<Map<String, Any?>>> {
        return onBoardingDataSource.fetchInvestments(query)
    }

    override suspend fun queryQuotes(query: Map<String, Any?>): ApiResult<List<Map<String, Any?>>> {
        return onBoardingDataSource.fetchTransfers(query)
    }

    override suspend fun queryHoldings(query: Map<String, Any?>): ApiResult<List<Map<String, Any?>>> {
        return onBoardingDataSource.fetchStatements(query)
    }
}
