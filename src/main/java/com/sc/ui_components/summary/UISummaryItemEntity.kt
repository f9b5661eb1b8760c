/*
 * Holds one summary row's label, value and optional second value, plus optional icons and a flag,
 * as serializable data.
 */
package com.sc.ui_components.summary

import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_resources.RdcIcon

import java.io.Serializable

data class UISummaryItemEntity(
    val iconTag: RdcIcon? = null,
    val protonIcon: ProtonIcons? = null,
    val label: String,
    val value: String,
    val secondValue: String? = null,
    val hasExtensionBtn: Boolean = false
) : Serializable
