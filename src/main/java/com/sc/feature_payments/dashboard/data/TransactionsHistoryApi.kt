/*
 * Builds transaction-history GraphQL queries and runs them through the shared client to fulfil the
 * repository contract. Both methods send a search window that starts three months before the
 * current time, computed by the companion formatter. They differ only in the transfer-type list
 * they filter by. A null transactions field in the response is turned into an empty list.
 */
package com.sc.feature_payments.dashboard.data

import androidx.annotation.VisibleForTesting
import com.sc.core_network.apollo.type.SearchHistoryInput
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.feature_payments.apollo.GetTransactionsHistoryQuery
import eqwhbtf.an_2
import app.network.response.ApiResult
import app.dashboard2.TransactionsHistoryRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import com.apollographql.apollo.api.Input

class TransactionsHistoryApi(
    val client: BaseGraphQLApi,
) : TransactionsHistoryRepository {

    /**
     * Filters by a single transfer type, and the start of the window is read from the wall clock
     * at call time.
     */
    override suspend fun fetchTransactionsHistory(): ApiResult<List<GetTransactionsHistoryQuery.RemoteTransactionHistory>> {
        val query = GetTransactionsHistoryQuery(
            searchHistoryInput = Input.optional(
                SearchHistoryInput(
                    fromDate = Input.optional(formatThreeMonthsAgo(System.currentTimeMillis())),
                    transactionType = Input.optional(listOf(an_2.a(29835))),
                ),
            ),
        )

        // A null transactions field becomes an empty list, so a successful result never holds
        // null.
        return client.execute(query) {
            it.transactions ?: emptyList()
        }
    }

    /**
     * The query has the same shape as the fetch, but filters by three transfer types instead of
     * one.
     */
    override suspend fun refreshTransactions(): ApiResult<List<GetTransactionsHistoryQuery.RemoteTransactionHistory>> {
        val query = GetTransactionsHistoryQuery(
            searchHistoryInput = Input.optional(
                SearchHistoryInput(
                    fromDate = Input.optional(formatThreeMonthsAgo(System.currentTimeMillis())),
                    transactionType = Input.optional(
                        listOf(
                            an_2.a(29836),
                            an_2.a(29837),
                            an_2.a(29838),
                        ),
                    ),
                ),
            ),
        )
        return client.execute(query) {
            it.transactions ?: emptyList()
        }
    }

    /**
     * The method takes the current time as a parameter, so tests can pass a fixed instant.
     */
    companion object {
        /**
         * Formats the date three months before the given time.
         */
        @VisibleForTesting
        fun formatThreeMonthsAgo(currentTimeMillis: Long): String {
            // Calendar is lenient by default, so a negative month rolls back the year: a January
            // time gives month -3, which resolves to October of the previous year.
            val calendar = Calendar.getInstance().apply {
                timeInMillis = currentTimeMillis
                set(Calendar.MONTH, get(Calendar.MONTH) - 3)
            }
            // The time zone comes from Calendar.getInstance and the locale is fixed to English, so
            // any month or day names don't follow the device language.
            return SimpleDateFormat(an_2.a(29833), Locale.ENGLISH).format(calendar.time)
        }
    }
}
