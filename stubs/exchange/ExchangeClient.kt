/*
 * Stand-in for the Vasco DSAPP activation client (vendor SDK, served by no registry). It keeps the
 * nonce and a client/device identity for this process, but it cannot talk to the vendor's
 * activation service, so every server-bound step (exchange, response processing, decryption of the
 * activation data) is refused with a DSAPPException: no soft token is ever activated through it.
 */
package exchange

import com.vasco.dsapp.client.exceptions.DSAPPException
import java.util.UUID

object ExchangeClient {
    class ClientInfo(val clientId: String, val deviceId: String)

    class ExchangeResult(val responseCode: String, val challenge: String)

    private const val NOT_AVAILABLE = -4500

    private var nonce: String? = null
    private val identity by lazy { ClientInfo(UUID.randomUUID().toString(), UUID.randomUUID().toString()) }

    @Throws(DSAPPException::class)
    fun setNonce(value: String) {
        if (value.isBlank()) throw DSAPPException("Empty nonce", NOT_AVAILABLE)
        nonce = value
    }

    @Throws(DSAPPException::class)
    fun getClientInfo(): ClientInfo {
        if (nonce == null) throw DSAPPException("No nonce set", NOT_AVAILABLE)
        return identity
    }

    @Throws(DSAPPException::class)
    fun exchange(
        deviceId: String,
        clientId: String,
        deviceIdValue: String?,
        challenge: String,
        endpoint: String,
        serverChallenge: String?,
    ): ExchangeResult = throw DSAPPException("Activation exchange not available", NOT_AVAILABLE)

    @Throws(DSAPPException::class)
    fun processResponse(deviceId: String, sessionKey: String, responseCode: String, sharedKey: String): Unit =
        throw DSAPPException("Activation response not accepted", NOT_AVAILABLE)

    @Throws(DSAPPException::class)
    fun decryptActivationData(sharedKey: String, challenge: String, activation1: String, activation2: String): ByteArray? =
        throw DSAPPException("Activation data not available", NOT_AVAILABLE)
}
