/*
 * Builds the scrollable wealth lending detail screens from WealthLendingSummaryViewModel state,
 * which Koin supplies by default. MarginCallSection maps the current margin call sub-status to a
 * MarginCallStatusBar entry. It draws that bar and a coloured status line. It then lists each
 * margin status section as an ExpandableCard and opens only the one that matches the current
 * status. WhatDoTheseMeanLabelSection lists the view model's labels as cards that start collapsed.
 */
package com.sc.feature_portfolio.ui.wealth_lending

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sc.ui_components.accordion_view.ExpandableCard
import eqwhbtf.an_2
import app.i18n.Translator
import org.koin.androidx.compose.getViewModel
import app.theme.ThemeColor

@Composable
fun MarginCallSection(
    viewModel: WealthLendingSummaryViewModel = getViewModel(),
    translations: Translator
) {
    // Starts as the plain text colour and takes the matched bar's colour below, before the status
    // Text reads it.
    var statusColor: ThemeColor = ThemeColor.ThemeAttrColor.GlobalTextColorAttr
    // The sub-status goes through toString, so a missing value is looked up as the string "null".
    // A null lookup result skips both the bar and the status text.
    val statusBar =
        WealthLendingSummaryFragment.MarginCallStatusBar.Companion[viewModel.wealthLending.value?.marginCallSubStatus.toString()]

    Column(
        modifier = Modifier
            .padding(horizontal = 15.dp)
            .fillMaxSize()
            .verticalScroll(ScrollState(0))
    ) {
        statusBar?.let { bar ->
            Box(modifier = Modifier.padding(horizontal = 5.dp, vertical = 20.dp)) {
                MarginCallStatusBar(bar.statusIdx)
            }
            statusColor = bar.color
        }

        val currentBar =
            WealthLendingSummaryFragment.MarginCallStatusBar.Companion[viewModel.wealthLending.value?.marginCallSubStatus.toString()]
        val percentageString = viewModel.wealthLending.value?.percentage?.percentageString
        // The status line is the translated status name and the percentage, set between two
        // strings from an_2.a. It stays null, and nothing is drawn, when no bar matches.
        val status = currentBar?.let { bar ->
            translations.get(bar.statusStr) + an_2.a(22600) + percentageString + an_2.a(22601)
        }

        status?.let {
            Text(
                text = it,
                modifier = Modifier.fillMaxWidth(),
                color = statusColor.composeColor(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitle1
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        // Sections follow the view model's order. A section whose sub-status maps to no bar is
        // skipped, including its spacer.
        viewModel.wealthLending.value?.marginStatusSections?.forEach {
            WealthLendingSummaryFragment.MarginCallStatusBar.Companion[it.marginCallSubStatus.toString()]
                ?.let { bar ->
                    // The section of the current status is shown coloured and expanded
                    if (bar.statusIdx == statusBar?.statusIdx) {
                        // The current section passes the bar colour as both index and
                        // configuration, and it starts open with its own remembered state.
                        ExpandableCard(
                            translations.get(bar.statusStr),
                            it.title,
                            index = bar.color,
                            isExpanded = true,
                            configuration = bar.color,
                            descriptionText = it.description,
                            expanded = remember { mutableStateOf(true) }
                        )
                    } else {
                        // All other sections keep the card's default colour and expansion.
                        ExpandableCard(
                            translations.get(bar.statusStr),
                            it.title,
                            descriptionText = it.description
                        )
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                }
        }

        Spacer(modifier = Modifier.height(50.dp))
    }
}

@Composable
fun WhatDoTheseMeanLabelSection(viewModel: WealthLendingSummaryViewModel = getViewModel()) {
    Column(
        modifier = Modifier
            .padding(horizontal = 15.dp)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        Spacer(modifier = Modifier.height(20.dp))

        // Each label gets its own remembered open flag, which starts false, so every card opens
        // collapsed.
        viewModel.labels.value?.forEach { label ->
            val accordianOpen = remember { mutableStateOf(false) }
            // isExpanded reads the same state that is passed as expanded, so the two stay in step
            // when the card toggles it.
            ExpandableCard(
                label.name,
                label.description,
                isSelected = false,
                isExpanded = accordianOpen.value,
                configuration = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr,
                expanded = accordianOpen,
                descriptionText = label.description
            )
            Spacer(modifier = Modifier.height(10.dp))
        }

        // The trailing 50 dp space leaves room below the last card when the list is scrolled to
        // its end.
        Spacer(modifier = Modifier.height(50.dp))
    }
}
