/*
 * Builds a dropdown filter header for the insights screen. InsightsPopupMenuComponent turns a list
 * of InsightsBoxEnum values into a map keyed by enum name. PopupMenuComponent renders that map as
 * a clickable title row with a caret that opens a DropdownMenu. Picking an item hands the map key
 * back, and the wrapper turns it into the enum with valueOf before calling the caller's callback.
 * The open flag and the highlighted label live in remembered Compose state inside
 * PopupMenuComponent, while PopupMenuFilterToast is a separate bottom-anchored bar with a reset
 * action.
 */
package com.sc.feature_insights.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.sc.core_config.LocalStringResolver
import com.sc.feature_insights.domain.entities.InsightsBoxEnum
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import app.insights.label
import app.theme.ThemeColor
import app.theme3.Typography
import app.i18n.Translations
import app.icons2.IconSizes
import app.localization.CommonStrings
import crypto.StringDecryptor

@Composable
fun InsightsPopupMenuComponent(
    modifier: Modifier = Modifier,
    defaultTitle: String,
    menuList: List<InsightsBoxEnum>,
    onMenuExpand: () -> Unit,
    menuItemClick: (InsightsBoxEnum) -> Unit
) {
    // associate builds a LinkedHashMap, so items appear in menuList order, and a repeated box
    // collapses to one entry because its key, the enum name, is the same.
    val stringMap = menuList.associate { box ->
        val title = when (box) {
            InsightsBoxEnum.ALL -> Translations.translateInScope(StringDecryptor.decrypt(1425))
            InsightsBoxEnum.UNREAD -> Translations.translateInScope(StringDecryptor.decrypt(1424))
            InsightsBoxEnum.READ -> Translations.translateInScope(StringDecryptor.decrypt(1423))
            else -> StringDecryptor.decrypt(1422)
        }
        // Each entry maps the name to a pair of display title and label; the label, not the title,
        // is what PopupMenuComponent stores and compares to pick the highlighted item.
        box.name to (title to box.label())
    }

    // The key handed back on a click is always a box.name taken from the map, so
    // InsightsBoxEnum.valueOf always finds a matching constant.
    PopupMenuComponent(
        modifier = modifier,
        defaultTitle = defaultTitle,
        dataMap = stringMap,
        onMenuExpand = onMenuExpand,
        menuItemClick = { title ->
            val selectedBox = InsightsBoxEnum.valueOf(title)
            menuItemClick(selectedBox)
        }
    )
}

@Composable
fun PopupMenuComponent(
    modifier: Modifier = Modifier,
    defaultTitle: String,
    dataMap: Map<String, Pair<String, String>>,
    selectColor: ThemeColor = ThemeColor.ResourceColor.ThemeLightBlueRes,
    unSelectColor: ThemeColor = ThemeColor.ResourceColor.BlackRes,
    onMenuExpand:() -> Unit,
    menuItemClick: (label: String) -> Unit
) {
    // Whether the dropdown is showing; it is remembered so it survives recomposition, set on a row
    // click and cleared on dismiss or after a pick.
    var expanded by remember {
        mutableStateOf(false)
    }

    // This value is both the header text and the value compared with each item's label, so an item
    // is highlighted only when defaultTitle equals that item's label.
    var selectTitle by remember {
        mutableStateOf(defaultTitle)
    }
    // The shown title always follows the caller's current title
    selectTitle = defaultTitle

    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(ThemeColor.ResourceColor.WhiteRes.composeColor())
            .padding(start = MenuPadding.dp)
    ) {
        Row(modifier = Modifier
            .padding(vertical = MenuPadding.dp)
            .clickable {
                // The caller is notified before the state flips, so its handler runs on every tap
                // of the title row.
                onMenuExpand()
                expanded = true
            }
            .semantics(mergeDescendants = false) {
                contentDescription = StringDecryptor.decrypt(31720)
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = selectTitle,
                color = selectColor.composeColor(),
                style = Typography.listTitle
            )
            Spacer(modifier = Modifier.width(5.dp))
            ProtonIcon(icon = ProtonIcons.CaretDown, color = selectColor, size = IconSizes.small)
        }
        // The popup is 153 dp wide, and its negative y offset lifts it 12 dp so it overlaps the
        // bottom of the title row.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = {
                expanded = false
            },
            modifier = Modifier
                .width(153.dp)
                .background(ThemeColor.ResourceColor.WhiteLightRes.composeColor())
                .semantics(mergeDescendants = false) {
                    contentDescription = StringDecryptor.decrypt(31715)
                },
            offset = DpOffset(0.dp, (-12).dp)
        ) {
            // Each click stores the item's label, reports the map key, then closes the menu; the
            // item whose label equals selectTitle is drawn in selectColor, all others in
            // unSelectColor.
            dataMap.forEach { item ->
                DropdownMenuItem(onClick = {
                    selectTitle = item.value.second
                    menuItemClick(item.key)
                    expanded = false
                }){
                    Text(
                        text = item.value.first,
                        color = if (selectTitle == item.value.second) {
                            selectColor.composeColor()
                        } else {
                            unSelectColor.composeColor()
                        },
                        style = Typography.bodyLargeRelaxed
                    )
                }
            }
        }

    }


}

@Composable
fun PopupMenuFilterToast(action:() -> Unit) {
    // Fills the whole parent with a transparent background only to pin the pill to the bottom
    // centre, 30 dp above the bottom edge.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.Transparent)
        .padding(bottom = LargePadding.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        Box(modifier = Modifier.background(
            ThemeColor.ThemeAttrColor.GlobalColorGreyAttr.composeColor(),
            RoundedCornerShape(6.dp)
        )) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Spacer(modifier = Modifier.width(IconSpacing.dp))
                ProtonIcon(icon = ProtonIcons.Funnel, color = ThemeColor.ResourceColor.WhiteRes)
                Spacer(modifier = Modifier.width(IconSpacing.dp))
                Text(
                    text = LocalStringResolver.current.resolve(StringDecryptor.decrypt(1431), null),
                    color = ThemeColor.ResourceColor.WhiteRes.composeColor(),
                    style = Typography.bodyLargeRelaxed,
                    modifier = Modifier.padding(vertical = 8.5f.dp)
                )
                Spacer(modifier = Modifier.width(SmallSpacing.dp))
                // Only this fixed 60 dp, end-aligned reset text is clickable; tapping it calls
                // action, and the rest of the pill ignores touches.
                Text(
                    text = CommonStrings.CommonButtons.resetButton(),
                    modifier = Modifier
                        .width(60.dp)
                        .padding(vertical = 8.5f.dp)
                        .clickable { action() },
                    color = ThemeColor.ThemeAttrColor.GlobalColorActionAttr.composeColor(),
                    textAlign = TextAlign.End,
                    style = Typography.bodyLargeRelaxed
                )
                Spacer(modifier = Modifier.width(SmallSpacing.dp))
            }
        }

    }
}

/**
 * Plain Float values, turned into Dp with .dp where used; MenuPadding sets both the start inset of
 * the menu box and the vertical padding of the title row.
 */
val MenuPadding = 15f
val LargePadding = 30f
val IconSpacing = 11f
val SmallSpacing = 8f
