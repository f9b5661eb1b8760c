/*
 * Supplies two small composable slots: a close icon drawn with the solid X Proton icon, and a
 * column-scoped text showing CommonText.CommonButtonText.done().
 */
package com.sc.feature_melvavo.ui.generateOfflineMobileKey

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import ui.text.CommonText

val otpCloseIconLambda: @Composable (() -> Unit) =  {
    ProtonIcon(ProtonIcons.XSolid)
}

val otpPlaceholderLambda: @Composable (ColumnScope.() -> Unit) =  {
    Text(CommonText.CommonButtonText.done())
}
