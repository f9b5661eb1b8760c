/*
 * Text and obligatory flag for one condition, with userChecked set to false when omitted.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local

data class OLPConditionModel(
    val content: String,
    val obligatory: Boolean,
    val userChecked: Boolean = false
)
