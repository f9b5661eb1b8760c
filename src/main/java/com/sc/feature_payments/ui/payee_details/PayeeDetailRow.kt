/*
 * Written from its callers (no file declared it): one row of a payee's details, its icon and label
 * above its value, drawn as the add-payee summary draws a payee detail (a ConfirmationRow whose
 * content is the value in body text).
 */
package com.sc.feature_payments.ui.payee_details

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.theme3.Typography
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.confirmationscreen.ConfirmationRow

@Composable
fun PayeeDetailRow(icon: ProtonIcons, label: String, value: String) {
    ConfirmationRow(icon = icon, label = label) {
        Text(value, style = Typography.body)
    }
}
