/*
 * Payee storage contract. parseAddPayeeHRTResponse returns a payee paired with a string; so does createLocalPayee, which
 * takes five fields and may throw UnknownNetworkException.
 */
package app.payee6

import com.sc.core_network.exception.UnknownNetworkException
import java.io.Serializable
import payees.LocalPayee

interface PayeeRepository {
    suspend fun parseAddPayeeHRTResponse(payeeIssuer: String): Pair<LocalPayee, String>

    @Throws(UnknownNetworkException::class)
    suspend fun createLocalPayee(
        payeeIssuer: String, quickName: String, accountNumber: String, verifyBy: String,
        bankFav: Boolean
    ): Pair<LocalPayee, String>
}
