/*
 * Builds a placeholder layout from SkeletonViewContent blocks, sized only by the dp constants
 * declared here. BudgetSettingLoadingContent stacks three section composables vertically inside
 * 15dp side insets. Each section sets its own top padding, so the gaps between sections come from
 * the sections and not from the parent. No state or parameters are involved, so every call renders
 * the same fixed shape.
 */
package com.sc.feature_insights.ui.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.sc.feature_insights.ui.component.SkeletonViewContent

/**
 * These top-level values are shared by all three sections, so changing one resizes every block
 * that uses it.
 */
val horizontalPadding = 15.dp
val sectionTopPadding = 50.dp
val categoryTopPadding = 48.dp
val smallSpacing = 10.dp
val itemSpacing = 23.dp
val monthlyOutSkeletonHeight = 196.dp
val skeletonSize = 69.dp
/**
 * indicatorWidth is an alias for smallSpacing (10dp) and is used below as bar height, while
 * firstBarHeight and secondBarHeight are used as bar widths (200dp and 80dp).
 */
val indicatorWidth = smallSpacing
val secondBarHeight = 80.dp
val firstBarHeight = 200.dp

@Composable
fun BudgetSettingLoadingContent() {
    // Sections appear in call order, so reordering these three calls reorders the skeleton.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = horizontalPadding)
    ) {
        MonthlyOutLoadingContent()
        TotalBudgetLoadingContent()
        CategoryBudgetLoadingContent()
    }
}

@Composable
fun CategoryBudgetLoadingContent() {
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(top = categoryTopPadding)
    ) {
        SkeletonViewContent(
            modifier = Modifier
                .height(indicatorWidth)
                .width(firstBarHeight),
        )
        Spacer(modifier = Modifier.height(smallSpacing))
        SkeletonViewContent(
            modifier = Modifier
                .height(indicatorWidth)
                .width(secondBarHeight),
        )
        // Each of the five rows adds a 23dp gap and a 69dp block, so 92 × 5 = 460dp. With the 48dp
        // top padding and the 30dp header of bars and spacer, the section is 538dp tall.
        repeat(5) {
            Spacer(modifier = Modifier.height(itemSpacing))
            SkeletonViewContent(
                modifier = Modifier
                    .height(skeletonSize)
                    .fillMaxWidth(),
            )
        }
    }
}

@Composable
fun MonthlyOutLoadingContent() {
    // Top padding of 50dp plus the 196dp block makes this section 246dp tall.
    Box(
        modifier = Modifier
            .padding(top = sectionTopPadding)
            .fillMaxWidth()
    ) {
        SkeletonViewContent(
            modifier = Modifier
                .height(monthlyOutSkeletonHeight)
                .fillMaxWidth(),
        )
    }
}

@Composable
fun TotalBudgetLoadingContent() {
    // Uses the same two-bar header as the category section but only one row: 50 + 10 + 10 + 10 +
    // 23 + 69 = 172dp.
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(top = sectionTopPadding)
    ) {
        SkeletonViewContent(
            modifier = Modifier
                .height(indicatorWidth)
                .width(firstBarHeight),
        )
        Spacer(modifier = Modifier.height(smallSpacing))
        SkeletonViewContent(
            modifier = Modifier
                .height(indicatorWidth)
                .width(secondBarHeight),
        )
        Spacer(modifier = Modifier.height(itemSpacing))
        SkeletonViewContent(
            modifier = Modifier
                .height(skeletonSize)
                .fillMaxWidth()
        )
    }
}
