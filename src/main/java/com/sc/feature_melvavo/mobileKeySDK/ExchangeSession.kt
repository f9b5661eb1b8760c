/*
 * Wraps one exchange call: the stored deviceId, clientId and endpoint plus the caller's arguments
 * go to ExchangeClient, whose responseCode and challenge are stored back. The nonce, session key
 * and shared key are kept here for MobileKeyClient. All fields start from one shared lookup value.
 */
package com.sc.feature_melvavo.mobileKeySDK

import com.vasco.dsapp.client.exceptions.DSAPPException
import crypto.StringLookup
import exchange.ExchangeClient

class ExchangeSession {
    var deviceId: String
    var challenge: String
    var clientId: String
    var responseCode: String
    var endpoint: String
    var nonce: String
    var sessionKey: String
    var sharedKey: String

    init {
        val initial = StringLookup.get(6172)
        deviceId = initial
        challenge = initial
        clientId = initial
        responseCode = initial
        endpoint = initial
        nonce = initial
        sessionKey = initial
        sharedKey = initial
    }

    @Throws(MobileKeyException::class)
    fun exchange(challenge: String, deviceId: String?, serverChallenge: String?) {
        try {
            val result = ExchangeClient.exchange(
                this.deviceId,
                this.clientId,
                deviceId,
                challenge,
                this.endpoint,
                serverChallenge
            )

            this.responseCode = result.responseCode

            // The challenge parameter shadows this field; the field receives the server's new
            // challenge, while the argument is what was sent.
            this.challenge = result.challenge
        } catch (se: DSAPPException) {
            MobileKeyException.throwMobileKeyException(
                StringLookup.get(6176),
                se,
                ExceptionType.DSAPPException
            )
        }
    }
}
