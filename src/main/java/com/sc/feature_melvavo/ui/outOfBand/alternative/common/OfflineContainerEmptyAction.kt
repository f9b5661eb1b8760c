/*
 * Shared () -> Unit whose body is empty, so calling it does nothing.
 */
package com.sc.feature_melvavo.ui.outOfBand.alternative.common

import com.sc.core_utils.NoCoverageGenerated

internal object OfflineContainerEmptyAction : () -> Unit {
    @NoCoverageGenerated
    override fun invoke() {
    }
}
