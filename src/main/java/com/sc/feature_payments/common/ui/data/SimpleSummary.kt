/*
 * Summary variant with a plain text label and an optional second value; the label has a default.
 */
package com.sc.feature_payments.common.ui.data

import crypto.StringLookup
import kotlinx.parcelize.Parcelize

@Parcelize
data class SimpleSummary(
    val label: String = StringLookup.decode(19704),
    override val labelKey: String,
    override val value: String,
    val secondValue: String? = null,
) : Summary
