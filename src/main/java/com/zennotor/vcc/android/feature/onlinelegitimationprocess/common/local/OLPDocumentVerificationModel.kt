/*
 * OLPModel that carries the OLPSwayOrientation for document verification.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local

data class OLPDocumentVerificationModel(
    val swayOrientation: OLPSwayOrientation
) : OLPModel
