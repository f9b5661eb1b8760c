/*
 * Stand-in for the Samsung Pay partner SDK (samsungpay v2, served by no registry): a card in the
 * wallet (id, status, card info).
 */
package com.samsung.android.sdk.samsungpay.v2.card

import android.os.Bundle

class Card(val cardId: String, val cardStatus: String, val cardInfo: Bundle)
