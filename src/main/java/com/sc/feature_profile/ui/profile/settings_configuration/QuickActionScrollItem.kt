/*
 * The content of one quick-action button in QuickActionScroll, as its compiled lambda
 * (QuickActionItemContent) draws it: the icon when the mapper gave one, 6dp apart from the
 * action's translated name, the name bold on the selected action and normal on the others.
 */
package com.sc.feature_profile.ui.profile.settings_configuration

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.domain.fields.NestedItem
import app.theme3.Typography
import com.sc.ui_components.toolBarLocal
import crypto.StringLookup

@Composable
fun QuickActionScrollItem(icon: Int?, quickAction: NestedItem, index: Int, selectedItemIndex: Int) {
    icon?.let { iconId ->
        Image(
            painter = painterResource(iconId),
            contentDescription = StringLookup.lookup(41518),
            modifier = Modifier.padding(end = 6.dp).testTag(StringLookup.lookup(41517)),
        )
    }
    Text(
        text = toolBarLocal.current.translate(quickAction.name, null),
        modifier = Modifier.testTag(StringLookup.lookup(41519)),
        fontWeight = if (index == selectedItemIndex) FontWeight.Bold else FontWeight.Normal,
        style = Typography.bodyMedium.copy(fontSize = 13.sp),
    )
}
