/*
 * Carries the interaction type for the upgrade feature and defaults to audio when none is given.
 */
package com.zennotor.vcc.android.feature.interactionView.upgrade

import com.zennotor.vcc.android.architecture.mvp.contracts.Model
import com.zennotor.vcc.android.rest.InteractionType

data class UpgradeModel(
    val interactionType: InteractionType = InteractionType.Audio
) : Model
