/*
 * Stand-in for Google Pay's tap-and-pay issuer API (play-services-tapandpay, served by no
 * registry): one token of the wallet, its state and the card's last four digits.
 */
package com.google.android.gms.tapandpay.issuer

class TokenInfo(val tokenState: Int, val fpanLastFour: String)
