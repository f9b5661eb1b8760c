/*
 * Renders a two-column review table for marketing preference items: a header row, a 1.dp divider,
 * then one row per item. ReviewTable builds the column and hands the header to ReviewTableTitle
 * and each item to ReviewTableRow. Every cell's text is a key translated through
 * ToolBarLocals.LocalTranslations, so these composables must run where that local is provided.
 */
package com.sc.feature_profile.ui.profile.marketing_preferences.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sc.ui_components.ToolBarLocals
import eqwhbtf.an_2
import app.marketing.preferences.PreferenceItem
import app.theme.ThemeColor
import app.theme3.Typography

@Composable
internal fun ReviewTable(
    updatedItems: List<PreferenceItem>,
) {
    // The white background spans the full width, so the gaps between cells show white.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeColor.ResourceColor.WhiteRes.color()),
    ) {
        ReviewTableTitle()
        // Thin separator between the header and the rows
        Box(
            Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(ThemeColor.ResourceColor.DividerRes.color()),
        )
        // Rows follow list order. An empty list shows only the header and divider, and a duplicate
        // item gives a duplicate row.
        updatedItems.forEach { item ->
            ReviewTableRow(item.type.displayKey, item.selectedPreferred)
        }
    }
}

@Composable
private fun ReviewTableRow(
    name: String,
    status: Boolean,
) {
    // Only the boolean picks the label: true takes the key from an_2.a(37501) and false the one
    // from an_2.a(37502). That key, not display text, is passed to translate below.
    val statusKey = if (status) an_2.a(37501) else an_2.a(37502)
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Both boxes take weight(1f), so each column gets half the row width and lines up with the
        // header's two equally weighted boxes.
        Box(Modifier.weight(1f)) {
            // The item's displayKey is looked up as a translation key, with null as the second
            // argument.
            Text(
                text = ToolBarLocals.LocalTranslations.current.translate(name, null),
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 10.dp, vertical = 15.dp),
                color = ThemeColor.ResourceColor.TableTextRes.color(),
                textAlign = TextAlign.Center,
                style = Typography.cellText.copy(lineHeight = 15.96.sp),
            )
        }
        Box(Modifier.weight(1f)) {
            Text(
                text = ToolBarLocals.LocalTranslations.current.translate(statusKey, null),
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 10.dp, vertical = 15.dp),
                color = ThemeColor.ResourceColor.TableTextRes.color(),
                textAlign = TextAlign.Center,
                style = Typography.cellText.copy(lineHeight = 15.96.sp),
            )
        }
    }
}

@Composable
private fun ReviewTableTitle() {
    // The header keys come from an_2.a(37503) and an_2.a(37504), in the same left-to-right order
    // as the name and status cells of each row.
    Row {
        Box(Modifier.weight(1f)) {
            Text(
                text = ToolBarLocals.LocalTranslations.current.translate(an_2.a(37503), null),
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 6.dp, vertical = 15.dp),
                color = ThemeColor.ResourceColor.ThemeLightBlueDarkRes.color(),
                textAlign = TextAlign.Center,
                style = Typography.headerText.copy(lineHeight = 15.96.sp),
            )
        }
        // Header cells use 6.dp horizontal padding against 10.dp in data rows, so header text can
        // run slightly wider.
        Box(Modifier.weight(1f)) {
            Text(
                text = ToolBarLocals.LocalTranslations.current.translate(an_2.a(37504), null),
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 6.dp, vertical = 15.dp),
                color = ThemeColor.ResourceColor.ThemeLightBlueDarkRes.color(),
                textAlign = TextAlign.Center,
                style = Typography.headerText.copy(lineHeight = 15.96.sp),
            )
        }
    }
}
