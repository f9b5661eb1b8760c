/*
 * The items of the invest power screen's two tab pages (OverviewTab, ByCurrencyTab), as the
 * compiled ByCurrencyTabContentBuilder and the screen's ComposableSingletons give them. Each page
 * lists nothing when its details are null or empty; otherwise a heading, the rows' card and the
 * notes that end the list. The by-currency heading carries the info icon that opens the tooltip.
 * Which notes close which page is read off the singletons' order (overview first). The overview
 * heading and both pages' notes are the singletons' own blocks.
 */
package com.sc.feature_invest.ui.brivilor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_model.entities.BriviLorDetailsResponseEntity
import strings.StringLookup

internal fun LazyListScope.overviewTabContent(briviLorDetails: BriviLorDetailsResponseEntity) {
    val overview = briviLorDetails.overview
    if (!overview.isNullOrEmpty()) {
        item { Column(content = ComposableSingletons.overviewHeading) }
        item { InfoSection(overview) }
        item { Column(content = ComposableSingletons.overviewNotes) }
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
        item { Column(content = ComposableSingletons.byCurrencyNotes) }
    }
}

/**
 * The heading form the screen's ComposableSingletons call: resolve is the translated title, info
 * the untranslated string beside its key (the test tag, as the by-currency heading's), and the
 * trailing lambda the info click.
 */
@Composable
internal fun subHeading(resolve: String, info: String, onInfoClick: () -> Unit) {
    SubHeading(title = resolve, testTag = info, onInfoClick = onInfoClick)
}

/** The notes form the screen's ComposableSingletons call: a section's name over its text. */
@Composable
internal fun notesSection(name: String, value: String) {
    NotesSection(title = name, body = value)
}
