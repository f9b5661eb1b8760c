/*
 * Stand-in for Google Pay's tap-and-pay issuer API (play-services-tapandpay, served by no
 * registry): the request to push a card into the wallet.
 */
package com.google.android.gms.tapandpay.issuer

class PushTokenizeRequest private constructor(
    val opaquePaymentCard: ByteArray?,
    val network: Int,
    val tokenServiceProvider: Int,
    val displayName: String?,
    val lastDigits: String?,
    val userAddress: UserAddress?,
) {
    class Builder {
        private var opc: ByteArray? = null
        private var network = 0
        private var tsp = 0
        private var displayName: String? = null
        private var lastDigits: String? = null
        private var address: UserAddress? = null
        fun setOpaquePaymentCard(v: ByteArray) = apply { opc = v }
        fun setNetwork(v: Int) = apply { network = v }
        fun setTokenServiceProvider(v: Int) = apply { tsp = v }
        fun setDisplayName(v: String?) = apply { displayName = v }
        fun setLastDigits(v: String?) = apply { lastDigits = v }
        fun setUserAddress(v: UserAddress?) = apply { address = v }
        fun build() = PushTokenizeRequest(opc, network, tsp, displayName, lastDigits, address)
    }
}
