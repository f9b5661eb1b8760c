/*
 * The note the transactions tab puts above its list, error and empty views when hasTopNote is set
 * (TransactionUiStateView, TransactionListView's top item). No file names its text, so the key is read
 * off its name and shown through the screen's translations, in the list footer's grey small text.
 */
package com.sc.feature_portfolio.timeline_transaction

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import app.theme3.Typography
import com.sc.core_config.LocalTranslations

@Composable
fun normalNote() {
    Text(
        text = LocalTranslations.current.translate("transactions.normalNote", null),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 10.dp),
        color = ThemeColor.ResourceColor.GreyText2Res.composeColor(),
        style = Typography.bodySmall,
    )
}
