/*
 * Draws a placeholder (skeleton) version of the spend analysis screen while its data loads, built
 * from SkeletonViewContent boxes and a few translated section titles. SpendAnalysisLoadingContent
 * stacks five section composables top to bottom: monthly summary, account row, chart, money out
 * and money in. All sizes come from the Float constants below, turned into dp at each use, so
 * editing a constant reshapes every section that reads it. No state is kept; each section is
 * stateless and can be previewed or reused on its own.
 */
package com.sc.feature_insights.ui.spendanalysis

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp

import com.sc.core_config.LocalTranslations
import com.sc.feature_insights.ui.component.SkeletonViewContent

import app.theme.ThemeColor
import app.theme3.Typography

import crypto.StringLookup

/**
 * These are Float dp values read through the Float.dp extension, and they are shared by every
 * section here. Some are aliases: barHeight and accountBarHeight both resolve to smallSpacer (16),
 * and secondBarHeight to mediumSpacer (30), so changing smallSpacer also resizes the summary and
 * account bars and the money-in title gap.
 */
const val horizontalPadding = 15F
const val topPadding = 35F
const val bottomPadding = 66F
const val contentSpacing = 20F
const val summaryTopPadding = 27F
const val mediumSpacer = 30F
const val labelSpacer = 26F
const val titleTopPadding = 31F
const val smallSpacer = 16F
const val barHeight = smallSpacer
const val firstBarWidth = 167F
const val secondBarWidth = 238F
const val secondBarHeight = mediumSpacer
const val gapSize = 8F
const val accountBarWidth = 104F
const val accountBarHeight = barHeight
const val boxHeight = 50F
private const val chartHeight = 239F
/**
 * Despite the Width suffix, amountBarWidth (70) and moneyBarWidth (38) are only passed to height()
 * below, setting bar heights while fillMaxWidth sets the width.
 */
const val amountBarWidth = 70F
const val moneyBarWidth = 38F
const val moneyInBoxHeight = 209F

@Composable
fun SpendAnalysisLoadingContent() {
    // The order of calls sets the vertical order of sections on screen.
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        MonthlySummaryLoadingContent()
        AccountLoadingContent()
        ChartGraphLoadingContent()
        MoneyOutLoadingContent()
        MoneyInLoadingContent()
    }
}

/**
 * Three stacked bars inside 35dp top and 66dp bottom padding; the total height works out to 35 +
 * 16 + 8 + 30 + 8 + 16 + 66 = 179dp.
 */
@Composable
fun MonthlySummaryLoadingContent() {
    Column(
        modifier = Modifier.padding(
            start = horizontalPadding.dp,
            top = topPadding.dp,
            end = horizontalPadding.dp,
            bottom = bottomPadding.dp
        )
    ) {
        SkeletonViewContent(
            modifier = Modifier
                .width(firstBarWidth.dp)
                .height(barHeight.dp)
        )

        Spacer(modifier = Modifier.height(gapSize.dp))

        // The middle bar is wider and taller (238 by 30) than the two 167 by 16 bars around it.
        SkeletonViewContent(
            modifier = Modifier
                .width(secondBarWidth.dp)
                .height(secondBarHeight.dp)
        )

        Spacer(modifier = Modifier.height(gapSize.dp))

        SkeletonViewContent(
            modifier = Modifier
                .width(firstBarWidth.dp)
                .height(barHeight.dp)
        )
    }
}

/**
 * A fixed 50dp strip: a divider on top, then a row whose label takes all spare width through
 * weight(1f), which pushes the 104 by 16 skeleton to the trailing edge.
 */
@Composable
fun AccountLoadingContent() {
        Column(
            modifier = Modifier
                .height(boxHeight.dp)
                .fillMaxWidth()
        ) {
            Divider(
                color = ThemeColor.ResourceColor.WhiteLighterRes.composeColor()
            )


            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        horizontal = horizontalPadding.dp,
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The test tag and the translation key are both fetched through StringLookup by
                // number. The text is resolved from LocalTranslations, so it shows real words, not
                // a skeleton.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .semantics { testTag = StringLookup.get(6655) },
                    text = LocalTranslations.current.resolve(StringLookup.get(26950), null),
                    style = Typography.bodySmallBold,
                    color = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr.composeColor()
                )

                SkeletonViewContent(
                    modifier = Modifier
                        .width(accountBarWidth.dp)
                        .height(accountBarHeight.dp)
                )
            }
        }
    }

/**
 * The skeleton fills the 239dp box minus its padding, so its height is 239 - 2 * 20 = 199dp, and
 * its width is the screen width minus 30dp.
 */
@Composable
fun ChartGraphLoadingContent() {
        Box(
            modifier = Modifier
                .height(chartHeight.dp)
                .fillMaxWidth()
                .background(color = ThemeColor.ResourceColor.WhiteLightRes.composeColor())
        ) {

            // Padding comes before fillMaxSize so the fill is measured inside the inset.
            SkeletonViewContent(
                modifier = Modifier
                    .padding(
                        horizontal = horizontalPadding.dp,
                        vertical = contentSpacing.dp
                    )
                    .fillMaxSize()
            )
        }
    }


/**
 * Below a real translated title, three full-width 70dp bars are separated by 30dp gaps. That gives
 * 26 + 3 * 70 + 2 * 30 = 296dp under the title, plus 27dp of top padding.
 */
@Composable
fun MoneyOutLoadingContent() {
    Column(
        modifier = Modifier
            .fillMaxWidth(fraction = 1.0f)
            .padding(
                start = horizontalPadding.dp,
                top = summaryTopPadding.dp,
                end = horizontalPadding.dp
            )
    ) {
        Text(
            modifier = Modifier.semantics { testTag = StringLookup.get(26824) },
            text = LocalTranslations.current.resolve(StringLookup.get(26954), null),
            style = Typography.listTitle,
            color = ThemeColor.ResourceColor.BlackRes.composeColor()
        )

        Spacer(modifier = Modifier.height(labelSpacer.dp))

        SkeletonViewContent(
            modifier = Modifier
                .height(amountBarWidth.dp)
                .fillMaxWidth()
        )

        Spacer(modifier = Modifier.height(mediumSpacer.dp))

        SkeletonViewContent(
            modifier = Modifier
                .height(amountBarWidth.dp)
                .fillMaxWidth()
        )

        Spacer(modifier = Modifier.height(mediumSpacer.dp))

        SkeletonViewContent(
            modifier = Modifier
                .height(amountBarWidth.dp)
                .fillMaxWidth()
        )
    }
}

/**
 * height(209) is applied before fillMaxSize, so the column stays 209dp tall and the 31dp top
 * padding falls within that height.
 */
@Composable
fun MoneyInLoadingContent() {
    Column(
        modifier = Modifier
            .height(moneyInBoxHeight.dp)
            .fillMaxSize()
            .padding(
                start = horizontalPadding.dp,
                top = titleTopPadding.dp,
                end = horizontalPadding.dp
            )
    ) {
        Text(
            modifier = Modifier.semantics { testTag = StringLookup.get(48400) },
            text = LocalTranslations.current.resolve(StringLookup.get(26953), null),
            style = Typography.listTitle,
            color = ThemeColor.ResourceColor.BlackRes.composeColor()
        )
        // Under the title come two 38dp bars with a 30dp gap, which take 16 + 38 + 30 + 38 =
        // 122dp, plus the title height.
        Spacer(modifier = Modifier.height(smallSpacer.dp))

        SkeletonViewContent(
            modifier = Modifier
                .height(moneyBarWidth.dp)
                .fillMaxWidth()
        )

        Spacer(modifier = Modifier.height(mediumSpacer.dp))

        SkeletonViewContent(
            modifier = Modifier
                .height(moneyBarWidth.dp)
                .fillMaxWidth()
        )
    }
}
