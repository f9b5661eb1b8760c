/*
 * Builds the next UpgradeViewState by copying the current one and replacing its first constructor
 * property with the model's interaction type.
 */
package com.zennotor.vcc.android.feature.interactionView.upgrade.mappers

import com.zennotor.vcc.android.feature.interactionView.upgrade.UpgradeModel
import com.zennotor.vcc.android.feature.interactionView.upgrade.UpgradeViewState

object BaseUpgradeModelToViewStateMapper {

    fun map(
        currentViewState: UpgradeViewState,
        model: UpgradeModel,
    ): UpgradeViewState =
        currentViewState.copy(
            model.interactionType
        )
}
