/*
 * Summary variant with an icon, an optional value description and a list of label–value detail
 * pairs; both value and details have defaults.
 */
package com.sc.feature_payments.common.ui.data

import com.sc.ui.proton.icon.ProtonIcons
import crypto.StringLookup
import kotlinx.parcelize.Parcelize

@Parcelize
data class ComplexSummary(
    val icon: ProtonIcons,
    override val labelKey: String,
    override val value: String = StringLookup.decode(43543),
    val valueDescription: String? = null,
    val details: List<Pair<String, String>> = emptyList(),
) : Summary
