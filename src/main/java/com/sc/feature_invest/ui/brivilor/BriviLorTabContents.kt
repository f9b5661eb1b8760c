/*
 * The items of the invest power screen's two tab pages (OverviewTab, ByCurrencyTab), as the
 * compiled ByCurrencyTabContentBuilder and the screen's ComposableSingletons give them. Each page
 * lists nothing when its details are null or empty; otherwise a heading, the rows' card and the
 * notes that end the list. The by-currency heading carries the info icon that opens the tooltip.
 * Which notes close which page is read off the singletons' order (overview first).
 */
package com.sc.feature_invest.ui.brivilor

import androidx.compose.foundation.lazy.LazyListScope
import com.sc.core_config.LocalTranslations
import com.sc.core_model.entities.BriviLorDetailsResponseEntity
import strings.StringLookup

internal fun LazyListScope.overviewTabContent(briviLorDetails: BriviLorDetailsResponseEntity) {
    val overview = briviLorDetails.overview
    if (!overview.isNullOrEmpty()) {
        item {
            SubHeading(
                title = LocalTranslations.current.getString(StringLookup.get(12834), null),
                testTag = StringLookup.get(12835),
                onInfoClick = {},
            )
        }
        item { InfoSection(overview) }
        item {
            NotesSection(
                title = LocalTranslations.current.getString(StringLookup.get(1412), null),
                body = LocalTranslations.current.getString(StringLookup.get(1413), null),
            )
        }
    }
}

internal fun LazyListScope.byCurrencyTabContent(briviLorDetails: BriviLorDetailsResponseEntity, onTooltipClick: () -> Unit) {
    val currencyDetails = briviLorDetails.currencyDetails
    if (!currencyDetails.isNullOrEmpty()) {
        item {
            SubHeading(
                title = LocalTranslations.current.getString(StringLookup.get(14255), null),
                showInfoIcon = true,
                testTag = StringLookup.get(14256),
                onInfoClick = onTooltipClick,
            )
        }
        item { CurrencyInfoSection(currencyDetails) }
        item {
            NotesSection(
                title = LocalTranslations.current.getString(StringLookup.get(15829), null),
                body = LocalTranslations.current.getString(StringLookup.get(15830), null),
            )
        }
    }
}
