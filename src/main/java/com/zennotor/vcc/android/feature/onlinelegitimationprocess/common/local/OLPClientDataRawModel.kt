/*
 * OLPModel that pairs a showData flag with the rawClientData text.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local

data class OLPClientDataRawModel(
    val showData: Boolean,
    val rawClientData: String
) : OLPModel
