/*
 * Draws a fixed skeleton of a transactions list while real data loads: one header row and four
 * item rows, each text slot covered by an accompanist placeholder box in a light grey. One
 * highlight, chosen from LoadingType, is shared by every placeholder. The StringLookup texts only
 * give each slot a measured size under its box; visible is always true, so the texts are never
 * shown. TransactionsShimmerComponent is a shorthand that fixes the shimmer variant.
 */
package com.sc.feature_payments.dashboard.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sc.core_utils.NoCoverageGenerated
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.fade
import com.google.accompanist.placeholder.shimmer
import app.theme.ThemeColor.ResourceColor.WhiteRes
import app.theme.ThemeColor.ResourceColor.ThemeLightGreyLightestRes
import typography.AppTypography
import strings.StringLookup

@Composable
@NoCoverageGenerated
fun TransactionsLoadingComponent(
    modifier: Modifier = Modifier,
    loadingType: LoadingType = LoadingType.FADE
) {
    // The same white serves as the column background and as the colour passed to the highlight
    // builder.
    val color = WhiteRes.composeColor()
    // Computed once per composition and reused by every placeholder below, so all boxes share one
    // highlight style; the when must cover each LoadingType value.
    val highlight = when (loadingType) {
        LoadingType.FADE -> PlaceholderHighlight.fade(color)
        LoadingType.SHIMMER -> PlaceholderHighlight.shimmer(color)
    }

    // The column wraps its content in both directions and centres the rows, so its size comes from
    // the rows rather than the parent.
    Column(
        modifier = modifier
            .wrapContentHeight()
            .wrapContentWidth()
            .background(color),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Header row: weights 3 and 1 split the width. For example, a 324dp row less 12dp padding
        // each side leaves 300dp; the first slot takes 225dp, of which 24dp is its end gap,
        // leaving a 201dp box, and the second slot takes 75dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // placeholder comes after padding in the modifier chain, so the grey box covers only
            // the text area and not the 24dp gap.
            Text(
                text = StringLookup.get(26736),
                modifier = Modifier
                    .weight(3f)
                    .padding(end = 24.dp)
                    .placeholder(
                        visible = true,
                        color = ThemeLightGreyLightestRes.composeColor(),
                        shape = RoundedCornerShape(5.dp),
                        highlight = highlight
                    ),
                style = MaterialTheme.typography.body1
            )

            Text(
                text = StringLookup.get(26737),
                modifier = Modifier
                    .weight(1f)
                    .placeholder(
                        visible = true,
                        color = ThemeLightGreyLightestRes.composeColor(),
                        shape = RoundedCornerShape(5.dp),
                        highlight = highlight
                    ),
                style = MaterialTheme.typography.body1
            )
        }

        // Four identical item rows stand in for list entries; the count is fixed and never depends
        // on data.
        repeat(4) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The three item columns weigh 1.3, 4.7 and 2 out of 8, giving roughly 16%, 59%
                // and 25% of the row. size(35.dp) after wrapContentHeight makes this leading tile
                // 35dp tall, taller than the one-line bars beside it.
                Text(
                    text = StringLookup.get(26738),
                    modifier = Modifier
                        .weight(1.3f)
                        .padding(end = 24.dp)
                        .wrapContentHeight()
                        .size(35.dp)
                        .placeholder(
                            visible = true,
                            color = ThemeLightGreyLightestRes.composeColor(),
                            shape = RoundedCornerShape(5.dp),
                            highlight = highlight
                        ),
                    style = MaterialTheme.typography.body1
                )

                // The middle slot stacks two bars: the first spans the column's width, and the
                // second is only as wide as its own text.
                Column(
                    modifier = Modifier
                        .weight(4.7f)
                        .padding(end = 24.dp)
                        .wrapContentHeight()
                ) {
                    // The bottom padding sits before placeholder, so the 5dp gap between the two
                    // bars stays uncovered.
                    Text(
                        text = StringLookup.get(26739),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 5.dp)
                            .placeholder(
                                visible = true,
                                color = ThemeLightGreyLightestRes.composeColor(),
                                shape = RoundedCornerShape(5.dp),
                                highlight = highlight
                            ),
                        style = MaterialTheme.typography.body1
                    )

                    Text(
                        text = StringLookup.get(26740),
                        modifier = Modifier
                            .placeholder(
                                visible = true,
                                color = ThemeLightGreyLightestRes.composeColor(),
                                shape = RoundedCornerShape(5.dp),
                                highlight = highlight
                            ),
                        style = MaterialTheme.typography.body1
                    )
                }

                // This slot uses AppTypography.bodySmall instead of body1, so its bar's height
                // follows a different text style from the others.
                Text(
                    text = StringLookup.get(26741),
                    modifier = Modifier
                        .weight(2f)
                        .wrapContentHeight()
                        .placeholder(
                            visible = true,
                            color = ThemeLightGreyLightestRes.composeColor(),
                            shape = RoundedCornerShape(5.dp),
                            highlight = highlight
                        ),
                    style = AppTypography.bodySmall
                )
            }
        }
    }
}

/**
 * Callers that want the fade variant call TransactionsLoadingComponent directly with
 * LoadingType.FADE.
 */
@Composable
@NoCoverageGenerated
fun TransactionsShimmerComponent(modifier: Modifier = Modifier) =
        TransactionsLoadingComponent(modifier, LoadingType.SHIMMER)
