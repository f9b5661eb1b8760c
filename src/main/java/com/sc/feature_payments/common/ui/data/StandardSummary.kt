/*
 * Summary variant that pairs an icon with a value and an optional second value.
 */
package com.sc.feature_payments.common.ui.data

import com.sc.ui.proton.icon.ProtonIcons
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable implementation from these constructor properties.
 */
@Parcelize
data class StandardSummary(
    val icon: ProtonIcons,
    override val labelKey: String,
    override val value: String,
    val secondValue: String? = null,
) : Summary
