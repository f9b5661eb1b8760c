/*
 * Lays out the article filter screen: a top area holding the filter list beside its content pane,
 * and below it a header bar with a back icon and an Apply button. Both panes get the same filterId
 * and view model, so they work from one shared state. Tapping Apply only calls onApplyClick, so
 * any applying of filters happens in the caller.
 */
package com.sc.invest.ui.article.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sc.invest.ui.article.list.viewmodel.ArticleListViewModel
import com.sc.ui.proton.theme.ProtonComposeTheme
import viewmodel.bindingBaseViewModel

@Composable
fun ArticleFiltersScreen(
    filterId: Int = 0,
    onApplyClick: () -> Unit = {},
    model: ArticleListViewModel = bindingBaseViewModel<ArticleListViewModel>()
) {
    ProtonComposeTheme {
        Column {
            // Weight 1 gives this row all the height the header bar leaves, keeping the bar at the
            // bottom of the column.
            Row(
                Modifier.weight(1f)
            ) {
                FilterLeftList(filterId = filterId, model)
                // Weight 1 here lets the content pane fill whatever width the left list does not
                // use.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .background(BackgroundDiscover.current),
                ) {
                    FilterRightContent(filterId, model)
                }
            }
            PricingDetailHeader(
                Modifier,
                icon = {
                    CircleBackViewIcon(
                        titleColor = InvestTheme.colors.goldTextColor,
                        iconColor = InvestTheme.colors.iconForegroundNormal
                    )
                },
                fontColor = InvestTheme.colors.textInteractionNorm,
                content = {
                    DefaultInvestBlueButton(
                        onClick = onApplyClick,
                        modifier = Modifier.size(width = 100.dp, height = 56.dp),
                        containerColor = InvestTheme.colors.backgroundInteractionBrand,
                    ) {
                        Text(
                            text = "Apply",
                            style = MaterialTheme.typography.bodyMedium.copy(
                                fontWeight = FontWeight.W600,
                                color = InvestTheme.colors.textInteractionNorm,
                                fontSize = 14.sp
                            )
                        )
                    }
                },
                feedNavigationOnClick = {
                }
            )
        }
    }
}
