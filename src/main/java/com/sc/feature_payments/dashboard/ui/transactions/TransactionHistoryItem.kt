/*
 * Renders one transaction row inside TransactionHistoryItemContainer. The row shows an icon built
 * from the item's icon and iconType, followed by a summary. The summary's title and amount styles
 * derive from the primary text style in the primary content color, and its subtitle uses the
 * secondary style at 13 sp.
 */
package com.sc.feature_payments.dashboard.ui.transactions

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import colors.AppColors
import app.transfer.detail.TransactionItemModel
import typography.AppTextStyles

@Composable
fun TransactionHistoryItem(
    modifier: Modifier = Modifier,
    item: TransactionItemModel,
    onClick: () -> Unit
) {
    // The title and amount styles share the same base, color and weight, and differ only in the
    // amount's 15 sp font size.
    TransactionHistoryItemContainer(
        modifier = modifier,
        onClick = onClick,
        content = {
            val ref = item
            val format = AppTextStyles.body
            val fontWeight = FontWeight.W600

            val color = AppColors.Content.Primary
            TransactionIcon(
                icon = ref.icon,
                isScheduled = ref.isUpcoming == true
            )

            val titleStyle = format.copy(
                color = color.color(),
                fontWeight = fontWeight
            )

            val amountStyle = format.copy(
                color = color.color(),
                fontSize = 15.sp,
                fontWeight = fontWeight
            )

            TransactionHistoryItemContent(
                item = item,
                titleStyle = titleStyle,
                amountStyle = amountStyle,
                summaryStyle = AppTextStyles.bodySmall.copy(fontSize = 13.sp)
            )
        }
    )
}
