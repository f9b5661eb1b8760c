/*
 * Builds grouped list sections: GroupedSection draws a title above a rounded, bordered container
 * that stacks its children with 1dp gaps, and GroupedListItem is a clickable row that can be
 * placed inside that container. Each item chooses its corner rounding from its position, so a
 * START, DEFAULT…, END run or one SINGLE item forms one block matching the container's 6dp
 * corners. Items get a default list text style and an optional trailing chevron.
 */
package com.sc.ui_components.groupedlist.compose

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui_resources.R
import app.theme.ThemeColor
import typography.AppTypography

/**
 * A caller's rowModifier replaces the whole default chain, so the 48dp height and 15dp horizontal
 * padding must be restated if still wanted.
 */
@OptIn(ExperimentalMaterialApi::class)
@SuppressLint("ModifierParameter")
@Composable
fun GroupedListItem(
    position: GroupedListItemPosition = GroupedListItemPosition.DEFAULT,
    onClick: () -> Unit,
    isIconVisible: Boolean = true,
    rowModifier: Modifier = Modifier
        .height(48.dp)
        .padding(horizontal = 15.dp)
        .fillMaxWidth(),
    content: @Composable RowScope.() -> Unit,
) {
    // Only the outer corners of a group's first and last items are rounded
    val shape = when (position) {
        GroupedListItemPosition.START -> RoundedCornerShape(
            topStart = 6.dp,
            topEnd = 6.dp,
            bottomEnd = 0.dp,
            bottomStart = 0.dp,
        )
        // Middle items stay square so neighbours join flat; for START, DEFAULT, END only the
        // first's top and last's bottom are rounded.
        GroupedListItemPosition.DEFAULT -> RoundedCornerShape(0.dp)
        GroupedListItemPosition.END -> RoundedCornerShape(
            topStart = 0.dp,
            topEnd = 0.dp,
            bottomEnd = 6.dp,
            bottomStart = 6.dp,
        )
        GroupedListItemPosition.SINGLE -> RoundedCornerShape(6.dp)
    }
    // Zero elevation keeps items flat, so only the section's 1dp spacing separates them.
    Card(
        onClick = onClick,
        shape = shape,
        backgroundColor = ThemeColor.ResourceColor.BlackOpacity0Res.color(),
        elevation = 0.dp,
    ) {
        Row(
            modifier = rowModifier,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Text inside content inherits this 14sp list style unless it sets its own.
            ProvideTextStyle(
                value = AppTypography.listItemStyle.copy(
                    color = ThemeColor.ComponentColor.ListItemText.color(),
                    fontSize = 14.sp,
                )
            ) {
                content()
            }
            if (isIconVisible) {
                Icon(
                    painter = painterResource(R.drawable.ic_chevron_right),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                )
            }
        }
    }
}

/**
 * horizontalPadding is a plain Float turned into dp, so 15.0f gives 15dp on each side.
 */
@Composable
@NoCoverageGenerated
fun GroupedSection(
    title: String,
    isTitleUppercase: Boolean = false,
    horizontalPadding: Float = 15.0f,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = horizontalPadding.dp)
            .fillMaxWidth()
    ) {
        Text(
            text = if (isTitleUppercase) title.uppercase() else title,
            modifier = Modifier.padding(bottom = 12.dp),
            color = ThemeColor.ResourceColor.WhiteLighterRes.color(),
            style = AppTypography.sectionTitleStyle,
        )
        // Clip and border share one 6dp shape, so children's backgrounds are cut to the outline
        // the border draws.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(6.dp))
                .border(1.dp, ThemeColor.ComponentColor.SectionBorder.color(), RoundedCornerShape(6.dp))
        ) {
            Column(
                modifier = Modifier.background(ThemeColor.ComponentColor.SectionBackground.color()),
                verticalArrangement = Arrangement.spacedBy(1.dp, Alignment.Top),
            ) {
                content()
            }
        }
    }
}
