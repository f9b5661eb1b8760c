/*
 * Network source of the bank list; getBankList may throw UnknownNetworkException.
 */
package app.payee6

import com.sc.core_network.exception.UnknownNetworkException
import com.sc.feature_payments.domain.entities.Bank

interface PayeeNetworkSource {
    @Throws(UnknownNetworkException::class)
    suspend fun getBankList(): List<Bank>
}
