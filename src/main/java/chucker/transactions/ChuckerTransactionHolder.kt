/*
 * Process-wide mutable holder whose store and repository stay null until assigned, so readers must
 * null-check.
 */
package chucker.transactions

import com.chuckerteam.chucker.internal.data.repository.HttpTransactionDatabaseRepository

object ChuckerTransactionHolder {
    var transactionStore: ChuckerTransactionStore? = null
    var repository: HttpTransactionDatabaseRepository? = null
}
