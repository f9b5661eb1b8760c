/*
 * Nullable label and content pair, which, unlike its neighbours, does not implement OLPModel.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local

data class OLPClientDataModel(
    val label: String?,
    val content: String?
)
