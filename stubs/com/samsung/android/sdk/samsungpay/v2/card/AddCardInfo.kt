/*
 * Stand-in for the Samsung Pay partner SDK (samsungpay v2, served by no registry): the card to add
 * (type, brand, provisioning data).
 */
package com.samsung.android.sdk.samsungpay.v2.card

import android.os.Bundle

class AddCardInfo(val cardType: String, val tokenizationProvider: String, val cardDetail: Bundle)
