/*
 * Renders a horizontally scrolling row of payee filter tabs, with the selected tab drawn dark and
 * underlined. The outer screen only wraps the filter component in a Column and passes its
 * arguments through. Each click sends an analytics event first, if an analytics object is
 * supplied, and then reports the chosen tab. The caller owns the selection: the row never changes
 * selectedTab itself, so a clicked tab shows as selected only after the caller recomposes with it.
 */
package com.sc.feature_payments.dashboard.ui.my_payee

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.i18n.Translations
import com.sc.core_config.LocalStringResolver
import app.theme.ThemeColor.ResourceColor
import app.theme3.Typography

import com.sc.analytics.StandardAnalytics
import com.sc.core_utils.NoCoverageGenerated

import eqwhbtf.an_2

import payments.dashboard.PaymentsDashboardDefaults

import unnamed.OperationAnalyticsID

import tracking.AnalyticsParams

/**
 * Passing in lazyListState lets a caller keep or drive the scroll position across recompositions.
 * If it is not passed, a remembered default is used.
 */
@Composable
@NoCoverageGenerated
fun PayeeSummaryPayeeTextTagScreen(
    modifier: Modifier = Modifier,
    lazyListState: LazyListState = rememberLazyListState(),
    selectedTab: PaymentsMyPayeeFilterTab,
    filterTabs: List<PaymentsMyPayeeFilterTab> = PaymentsDashboardDefaults.payeeFilterTabs,
    onFilterChange: (PaymentsMyPayeeFilterTab) -> Unit,
    standardAnalytics: StandardAnalytics? = null
) {
    Column(modifier = modifier) {
        PaymentsDashboardMyPayeeFilterComponent(
            lazyListState = lazyListState,
            selectedTab = selectedTab,
            textTabs = filterTabs,
            standardAnalytics = standardAnalytics,
            onTabClick = onFilterChange
        )
    }
}

@Composable
@NoCoverageGenerated
fun PaymentsDashboardMyPayeeFilterComponent(
    lazyListState : LazyListState = rememberLazyListState(),
    selectedTab: PaymentsMyPayeeFilterTab = PaymentsMyPayeeFilterTab.ALL,
    textTabs: List<PaymentsMyPayeeFilterTab>,
    standardAnalytics: StandardAnalytics? = null,
    onTabClick: (PaymentsMyPayeeFilterTab) -> Unit,
) {
    Row(modifier = Modifier.padding(start = 15.dp, top = 10.dp, bottom = 10.dp)) {
        LazyRow(state = lazyListState) {
            // Each label is resolved through LocalStringResolver from the tab's value. A tab is
            // selected by equality with selectedTab, so only one tab is highlighted unless the
            // list holds duplicates.
            itemsIndexed(textTabs) { _, data ->
                TextTab(
                    text = LocalStringResolver.current.resolve(data.value, null),
                    onClick = {
                        standardAnalytics?.sendPageWithData(
                            OperationAnalyticsID.MyPayeesTab.value,
                            AnalyticsParams.of(
                                an_2.a(31578),
                                when (data.name) {
                                    // The analytics label is picked by matching the tab's enum
                                    // name. The first case compares against an an_2.a value rather
                                    // than a named constant. A name matching no case sends the
                                    // else value without translation. When standardAnalytics is
                                    // null the event is skipped, but onTabClick still runs.
                                    an_2.a(31572) -> Translations.translate(an_2.a(31573))
                                    PaymentsMyPayeeFilterTab.LOCAL.name -> Translations.translate(an_2.a(31574))
                                    PaymentsMyPayeeFilterTab.INTERNATIONAL.name -> Translations.translate(an_2.a(31575))
                                    PaymentsMyPayeeFilterTab.BILLERS.name -> Translations.translate(an_2.a(31576))
                                    else -> an_2.a(31577)
                                }
                            )
                        )
                        onTabClick(data)
                    },
                    selected = data == selectedTab
                )
                // A spacer follows every tab, including the last. With the 5 dp horizontal padding
                // inside TextTab, neighbouring labels sit 26 dp apart (5 + 16 + 5).
                Spacer(modifier = Modifier.width(16.dp))
            }
        }
    }
}

@Composable
@NoCoverageGenerated
fun TextTab(
    text: String,
    onClick: () -> Unit,
    selected: Boolean
) {
    // Unselected tabs get grey text and a transparent underline border, so the underline keeps its
    // space and the row height does not change when the selection moves.
    val textColor = if (selected) ResourceColor.BlackRes.composeColor() else ResourceColor.GreyText2Res.composeColor()
    // Holds the label's measured width in pixels. It starts at 0, so on the first frame the
    // underline has zero width and appears only once onSizeChanged reports a size.
    var textWidth by remember { mutableStateOf(0) }

    // selectable makes the label and underline one click target and reports the selected state to
    // accessibility services.
    Column(
        modifier = Modifier
            .padding(horizontal = 5.dp)
            .selectable(
                selected = selected,
                onClick = onClick
            )
    ) {
        androidx.compose.material.Text(
            text = text,
            modifier = Modifier.onSizeChanged {
                // Runs again whenever the label's size changes, for example with a longer
                // translation, keeping the underline as wide as the text.
                textWidth = it.width
            },
            color = textColor,
            textAlign = TextAlign.Center,
            style = Typography.listTitle.copy(fontSize = 13.sp)
        )

        // Underline sized to the measured text width
        Spacer(
            modifier = Modifier
                .padding(top = 7.dp)
                .height(2.dp)
                .width(with(LocalDensity.current) { textWidth.toDp() })
                .border(
                    1.dp,
                    if (selected) ResourceColor.BlackRes.composeColor() else Color.Transparent,
                    RoundedCornerShape(6.dp)
                )
        )
    }
}
