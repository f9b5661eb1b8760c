/*
 * Builds the overview tab as a lazy list. When the details carry a non-empty overview, it shows a
 * header, the overview info and a label row, in that order. Otherwise the list has no items.
 */
package com.sc.feature_invest.ui.brivilor

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.sc.core_model.entities.BriviLorDetailsResponseEntity
import com.sc.feature_invest.R

@Composable
internal fun OverviewTab(briviLorDetails: BriviLorDetailsResponseEntity) {
    LazyColumn {
        // isNullOrEmpty treats a null overview and an empty one alike, so either leaves the tab
        // blank.
        val overviewDetail = briviLorDetails.overview
        // The overview section is shown only when there are details to list
        if (!overviewDetail.isNullOrEmpty()) {
            item {
                SectionHeader(icon = R.drawable.ic_invest_overview, title = stringResource(id = R.string.invest_power_overview_title), modifier = Modifier)
            }
            item {
                InfoSection(
                    overviewDetail = overviewDetail
                )
            }
            item {
                LabelAmountRow(label = "Amount", value = "USD", alignEnd = false)
            }
        }
    }
}
