/*
 * Renders a three-slot month header for the transaction list from a TransactionMonthItem, with a
 * start month, a center month and an end month. Each slot is drawn only when its month is
 * non-null. The slots sit in equal-width boxes, so an absent month leaves blank space instead of
 * shifting the others. Only the side months respond to taps, and each passes its id to
 * onPreviousClick or onNextClick. The center month is display-only and styled apart from the
 * sides.
 */
package com.sc.feature_insights.ui.transactionlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.sc.feature_insights.ui.transactionlist.state.TransactionMonthItem

import theme.AppColors
import typography.TextStyles

@Composable
fun TransactionMonthItemContent(transactionMonthItem: TransactionMonthItem?) {
    // A null item renders nothing, not even the top spacer. Inside the nested run blocks, showDate,
    // money and date resolve against the nearest month receiver first.
    transactionMonthItem?.run {
        Spacer(modifier = Modifier.height(7.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // All three Boxes take weight 1f, so the row splits into equal thirds whatever they
            // hold. A missing start or end month still reserves its third, which keeps the center
            // month centered.
            Box(modifier = Modifier.weight(1f)) {
                previous?.run {
                    Column(
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .clip(RoundedCornerShape(5.dp))
                            .clickable { onPreviousClick(date) },
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = showDate,
                            color = AppColors.ColorToken.SideMonthText.color(),
                            style = TextStyles.sideMonthTitle
                        )
                        Spacer(modifier = Modifier.height(5.dp))
                        Text(
                            text = money,
                            color = AppColors.ColorToken.SideMonthText.color(),
                            style = TextStyles.sideMonthSubtitle
                        )
                    }
                }
            }

            Box(modifier = Modifier.weight(1f)) {
                // The center month has no click handler. It uses its own title and subtitle colors
                // and a 6dp gap, where the side months use one shared color and a 5dp gap.
                current?.run {
                    Column(
                        modifier = Modifier.align(Alignment.Center),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = showDate,
                            color = AppColors.ColorToken.CenterMonthTitle.color(),
                            style = TextStyles.centerMonthTitle
                        )
                        Spacer(modifier = Modifier.height(6.dp))
                        Text(
                            text = money,
                            color = AppColors.ColorToken.CenterMonthSubtitle.color(),
                            style = TextStyles.centerMonthSubtitle
                        )
                    }
                }
            }

            Box(modifier = Modifier.weight(1f)) {
                next?.run {
                    // This slot mirrors the start slot, aligned to CenterEnd with end-aligned
                    // text, and reports taps through onNextClick.
                    Column(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .clip(RoundedCornerShape(5.dp))
                            .clickable { onNextClick(date) },
                        horizontalAlignment = Alignment.End
                    ) {
                        Text(
                            text = showDate,
                            color = AppColors.ColorToken.SideMonthText.color(),
                            style = TextStyles.sideMonthTitle
                        )
                        Spacer(modifier = Modifier.height(5.dp))
                        Text(
                            text = money,
                            color = AppColors.ColorToken.SideMonthText.color(),
                            style = TextStyles.sideMonthSubtitle
                        )
                    }
                }
            }
        }
    }
}
