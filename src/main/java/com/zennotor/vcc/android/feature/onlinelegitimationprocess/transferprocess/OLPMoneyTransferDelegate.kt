/*
 * What the money-transfer step reports: the customer confirmed the account number. Written from
 * DemoOLPView (the implementation).
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.transferprocess

interface OLPMoneyTransferDelegate {
    fun accountNumberConfirmed()
}
