/*
 * Network source whose fetch may throw UnknownNetworkException and may return null.
 */
package app.payee6

import com.sc.core_network.exception.UnknownNetworkException
import java.io.Serializable

interface PayeeNetworkSource {
    @Throws(UnknownNetworkException::class)
    suspend fun fetch(): Serializable?
}
