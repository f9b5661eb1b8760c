/*
 * Bundles a header's settings as an immutable value with defaults for every field: texts, line
 * limits, button visibility, back action and colour style.
 */
package com.sc.ui_components.header

import crypto.StringLookup
import app.theme.ThemeColor

public data class UIHeaderEntity(
    val title: String = StringLookup.get(47707),
    val subtitle: String = StringLookup.get(47707),
    val maxLines: Int = 1,
    val minLines: Int = 1,
    val showHeaderButtons: Boolean = true,
    val backButtonAction: () -> Unit = {},
    val style: ThemeColor = ThemeColor.ThemeAttrColor.GlobalBackgroundColorSecondaryAttr,
)
