/*
 * Payee storage contract. lookupPayee returns a payee paired with a string, or null. submitPayee
 * takes five fields and may throw UnknownNetworkException.
 */
package app.payee6

import com.sc.core_network.exception.UnknownNetworkException
import java.io.Serializable
import payees.LocalPayee

interface PayeeRepository {
    suspend fun lookupPayee(payeeIssuer: String): Pair<LocalPayee, String>?

    @Throws(UnknownNetworkException::class)
    suspend fun submitPayee(
        payeeIssuer: String, quickName: String, accountNumber: String, verifyBy: String,
        bankFav: Boolean
    ): Serializable?
}
