/*
 * What the begin-transfer step reports: the customer accepted or denied starting the money
 * transfer. Written from DemoOLPView (the implementation).
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.transferprocess

interface OLPBeginTransferProcessDelegate {
    fun beginTransferProcessAccepted()

    fun beginTransferProcessDenied()
}
