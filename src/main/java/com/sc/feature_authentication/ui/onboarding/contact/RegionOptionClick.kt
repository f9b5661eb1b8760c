/*
 * Handles a click on one region row: it reports that row's region code to onRegionCodeClick first,
 * then runs onOptionClick, so the code is delivered before the follow-up action.
 */
package com.sc.feature_authentication.ui.onboarding.contact

import com.sc.core_config.domain.entities.PhoneRegionItem
import kotlin.jvm.internal.Lambda

// compiled from anonymous lambda
internal class RegionOptionClick(
    private val onRegionCodeClick: (String) -> Unit,
    private val region: PhoneRegionItem,
    private val onOptionClick: () -> Unit,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onRegionCodeClick(region.regionCode)
        onOptionClick()
    }
}
