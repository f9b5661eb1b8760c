/*
 * Describes one dialog list row: label, optional icon, click or check callbacks, highlight flag
 * and a mutable checked state.
 */
package com.zennotor.vcc.android.dialogs.material.theme

import androidx.annotation.DrawableRes

data class DialogListItem(
    val id: Int?= null,
    val label: String?,
    val dataLabel: String? = null,
    @DrawableRes val icon: Int? = null,
    val onClickListener: (() -> Unit)? = null,
    val onCheckedListener: ((Boolean) -> Unit)? = null,
    val highlighted: Boolean? = null,
    var isChecked: Boolean? = null
)
