/*
 * Handles a tap on a note tile. It sends an analytics event with two attributes, then calls the
 * note callback, always in that order.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.analytics.StandardAnalytics
import com.sc.core_model.entities.AccountSection
import com.sc.core_model.entities.ProductSection
import crypto.StringLookup
import app.i18n.translate
import unnamed.OperationAnalyticsID

internal class AccountSectionNoteClickLambda(
    private val `$standardAnalytics`: StandardAnalytics,
    private val `$onNoteClicked`: Function0<Unit>,
    private val `$accountSection`: AccountSection,
) : Function0<Unit> {

    override operator fun invoke() {
        val pageTitle = OperationAnalyticsID.GhostTileCTA.value
        val pageAttributes = java.util.LinkedHashMap<String, String>()
        // Each known section, accounts included, maps to a translated looked-up string. An unknown
        // section gets a raw looked-up string without translation.
        val tiles = when (`$accountSection`.sectionId) {
            ProductSection.LOANS -> translate(StringLookup.lookup(48150))
            ProductSection.INVESTMENTS -> translate(StringLookup.lookup(48149))
            ProductSection.CARDS -> translate(StringLookup.lookup(48148))
            ProductSection.ACCOUNTS -> translate(StringLookup.lookup(48147))
            else -> StringLookup.lookup(48146)
        }
        val tileStr = StringLookup.lookup(48151)
        val ctaStr = StringLookup.lookup(48152)

        pageAttributes[tileStr] = tiles
        // The second attribute's value is fixed and does not depend on the section.
        pageAttributes[ctaStr] = StringLookup.lookup(48153)
        `$standardAnalytics`.sendPageWithData(pageTitle, pageAttributes)
        `$onNoteClicked`.invoke()
    }
}
