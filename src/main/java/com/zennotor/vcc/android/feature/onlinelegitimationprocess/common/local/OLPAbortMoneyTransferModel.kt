/*
 * Value-compared OLPModel that carries an account prefix and an account number.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local

data class OLPAbortMoneyTransferModel(
    val prefix: String,
    val accountNumber: String
) : OLPModel
