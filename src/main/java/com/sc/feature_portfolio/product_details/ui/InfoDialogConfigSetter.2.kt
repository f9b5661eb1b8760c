/*
 * A callback that writes each ProtonBottomSheetDialogConfig it receives, null included, into the
 * shared infoDialogConfig holder and replaces the previous value.
 */
package com.sc.feature_portfolio.product_details.ui

import com.sc.ui_components.dialog.ProtonBottomSheetDialogConfig
import app.util.m0_2

class InfoDialogConfigSetter(
    private val infoDialogConfig: m0_2<ProtonBottomSheetDialogConfig?>,
) : Function1<ProtonBottomSheetDialogConfig?, Unit> {
    override fun invoke(config: ProtonBottomSheetDialogConfig?) {
        infoDialogConfig.value = config
    }
}
