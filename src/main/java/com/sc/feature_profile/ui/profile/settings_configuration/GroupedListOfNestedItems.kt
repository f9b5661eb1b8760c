/*
 * Renders a scrolling list of tappable settings rows, one per NestedItem, each with an optional
 * icon, a translated label and a trailing chevron. GroupedListOfNestedItems passes each item's
 * name, icon and link to GroupItem. A tap on a row sends that row's link back through the caller's
 * onClick callback. Nothing here holds state.
 */
package com.sc.feature_profile.ui.profile.settings_configuration

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import app.theme3.Typography
import app.domain.fields.NestedItem
import com.sc.ui_components.toolBarLocal
import com.sc.ui_resources.R
import crypto.StringLookup
import app.settings.icons.SettingsIconMapper

/**
 * Width inside the row is split by weight. The icon takes 1, the label 5 and the chevron 1, so
 * with an icon the label gets 5/7 of the space left after the spacer. Without one it gets 5/6.
 */
@Composable
fun GroupItem(text: String, icon: String? = null, link: String, onClickGroupItem: (link: String) -> Unit = {}) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp)
            .border(1.dp, ThemeColor.ResourceColor.WhiteOpacityRes.composeColor())
            .heightIn(max = 50.dp)
            .clickable { onClickGroupItem(link) }
            .background(ThemeColor.ResourceColor.WhiteRes.composeColor())
            .testTag(StringLookup.resolve(23573)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is drawn only when icon is non-null and SettingsIconMapper returns an id for
        // it. Otherwise the row starts directly with the spacer.
        icon?.let { iconName ->
            SettingsIconMapper.iconIdForSetting(iconName)?.let {
                Image(
                    painter = painterResource(id = it.toInt()),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 17.dp)
                        .size(24.dp)
                        .weight(1f, true)
                        .testTag(StringLookup.resolve(23574))
                )
            }
        }
        // The spacer is always added, so a row without an icon still indents its label 19dp past
        // the row's 15dp horizontal padding.
        Spacer(modifier = Modifier.width(19.dp))
        // The label shown is the item name passed through toolBarLocal.current.translate, not the
        // raw name.
        Text(
            text = toolBarLocal.current.translate(text, null),
            modifier = Modifier
                .weight(5f, true)
                .testTag(StringLookup.resolve(23575)),
            color = ThemeColor.ResourceColor.BlackRes.composeColor(),
            style = Typography.bodyMedium
        )
        // The chevron is only decoration; the whole row handles the click through the modifier
        // above.
        Image(
            painter = painterResource(id = R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier
                .weight(1f, true)
                .height(15.dp)
                .testTag(StringLookup.resolve(23576))
        )
    }
}


/**
 * An empty list yields an empty LazyColumn that keeps only its 10dp top padding.
 */
@Composable
fun GroupedListOfNestedItems(
    nestedItems: List<NestedItem>,
    onClick: (link: String) -> Unit
) {
    LazyColumn(
        Modifier
            .padding(top = 10.dp)
            .testTag(StringLookup.resolve(23579))
    ) {
        for (i in nestedItems) {
            // Each element becomes its own unkeyed item, so rows are identified by position in the
            // list.
            item {
                GroupItem(
                    text = i.name,
                    icon = i.icon,
                    link = i.link,
                    onClickGroupItem = onClick
                )
            }
        }
    }
}
