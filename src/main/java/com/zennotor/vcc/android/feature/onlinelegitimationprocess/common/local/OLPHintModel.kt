/*
 * Describes a hint action: whether it shows, an optional text key and its step group, NoGroup by
 * default.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local

import com.zennotor.vcc.android.feature.onlinelegitimationprocess.OnlineLegitimationStepTypeGroup

data class OLPHintModel(
    val showHint: Boolean,
    val textResourceKey: String? = null,
    val hintStepGroup: OnlineLegitimationStepTypeGroup = OnlineLegitimationStepTypeGroup.NoGroup
) : OLPActionModel
