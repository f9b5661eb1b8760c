/*
 * Draws a row of tabs, one per TransactionBillFilterType value, and highlights the tab matching
 * the filterType held in the shared states. Tapping an unselected tab stores that type in
 * states.filterType and then calls states.reloadFilterList with the current pill filter set. Below
 * the tabs, an info line appears when the selected type has a title hint key. An EmptyHintView
 * appears when a non-ALL filter is active and itemCount is exactly 1.
 */
package com.sc.feature_portfolio.transactions.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.sc.feature_portfolio.common.ui.EmptyHintView
import com.sc.feature_portfolio.data.ui.TransactionBillFilterType
import com.sc.ui.proton.icon.ProtonIcons
import org.koin.androidx.compose.get
import theme.AppTheme.ColorTheme
import app.i18n.Translator as Translations

@Composable
fun TransactionListBilledFilterTabView(
    states: TransactionBillFilterUiStates,
    itemCount: Int,
) {
    // Text and indicator color of the selected tab
    val tabBackgroundColor = remember { Color(0xFF191919) }
    // All tabs share one interaction source, and their clickables pass indication = null, so
    // tapping a tab draws no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Translations is resolved from Koin during composition.
    val translations: Translations = get()

    val normalTabTextColor = ColorTheme.ActionNorm.color()

    // Collecting as state makes the tab highlight, the title hint and the empty hint recompose
    // together whenever the filter type changes.
    val filterType by states.filterType.collectAsState()
    // This is keyed on both inputs and is true only for a non-ALL filter with itemCount == 1. For
    // example, any non-ALL type with 1 item gives true, ALL with 1 item gives false, and a non-ALL
    // type with 0 or 2 items gives false.
    val showEYSHintMessage by remember(filterType, itemCount) {
        derivedStateOf { filterType != TransactionBillFilterType.ALL && itemCount == 1 }
    }
    Column {
        Row(modifier = Modifier.padding(start = 15.dp)) {
            // Tabs appear left to right in the enum's declaration order.
            TransactionBillFilterType.values().forEach { filterTypeItem ->
                val isSelected = filterType == filterTypeItem

                // The click is disabled on the selected tab, so tapping it again neither rewrites
                // the filter nor reloads. On other tabs, the new type is stored before the reload
                // call is made.
                ConstraintLayout(
                    modifier = Modifier.padding(start = 20.dp, end = 20.dp)
                        .clickable(interactionSource = interactionSource, indication = null, enabled = !isSelected, onClick = {
                            states.filterType.value = filterTypeItem
                            states.reloadFilterList(states.pillFilterStringSet.value)
                        })
                ) {
                    val (text, divider) = createRefs()
                    Text(
                        text = translations.get(filterTypeItem.tabName),
                        modifier = Modifier.constrainAs(ref = text) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            // The title wraps its content but may shrink if the tab's constraints
                            // are narrower than the text.
                            width = Dimension.preferredWrapContent
                        }.padding(top = 4.dp, bottom = 4.dp),
                        color = if (isSelected) tabBackgroundColor else normalTabTextColor,
                        fontSize = 13.sp,
                        fontWeight = if (isSelected) FontWeight.Medium else FontWeight.Normal,
                        textDecoration = TextDecoration.None
                    )

                    // Only the selected tab composes a divider, so an unselected tab's layout
                    // holds just its title.
                    if (isSelected) {
                        // Indicator under the selected tab title, as wide as the title
                        Divider(
                            modifier = Modifier.constrainAs(ref = divider) {
                                start.linkTo(text.start)
                                end.linkTo(text.end)
                                top.linkTo(text.bottom)
                                // The divider's width fills the space between the title's start
                                // and end, so it matches the title's measured width.
                                width = Dimension.fillToConstraints
                            },
                            color = tabBackgroundColor,
                            thickness = 2.dp
                        )
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(10.dp))

        // Inside the with block, this is the selected type's nullable title hint key, and the info
        // row is composed only when it is non-null.
        with(filterType.titleHintTextKey) {
            if (this != null) {
                Row(modifier = Modifier.padding(start = 15.dp)) {
                    Icon(painter = painterResource(id = ProtonIcons.Info.id), contentDescription = null, modifier = Modifier.width(16.dp).height(16.dp))
                    Spacer(modifier = Modifier.width(5.dp))
                    Text(translations.get(this@with), color = ColorTheme.TextHint.color(), fontSize = 12.sp)
                }
            }
        }

        // Copying the key into a local val lets the null check below smart-cast it to non-null for
        // EmptyHintView.
        val emptyHintTextKey = filterType.emptyHintTextKey
        if (showEYSHintMessage && emptyHintTextKey != null) {
            EmptyHintView(Modifier.padding(horizontal = 35.dp, vertical = 40.dp), emptyHintTextKey)
        }
    }
}

/**
 * The form TransactionListView calls the tabs in: uiStates are the filter states, itemsCount the count of
 * the list shown (the count first only so that the two forms' parameter types differ).
 */
@Composable
fun TransactionListBilledFilterTabView(
    itemsCount: Int,
    uiStates: TransactionBillFilterUiStates,
) = TransactionListBilledFilterTabView(states = uiStates, itemCount = itemsCount)
