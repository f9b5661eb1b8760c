/*
 * Sends analytics page events for error screens and error popups through one injected
 * StandardAnalytics instance. Each event first records category, action and label with
 * addAnalyticsField and then sends the page. The popup trackers take the error text shown to the
 * user and compare it with translated strings, so which page is reported depends on the active
 * translations. Text that matches no branch sends nothing.
 */
package com.sc.ui_components.utils

import app.di4.KoinAware
import app.i18n.Translations
import com.sc.analytics.StandardAnalytics
import crypto.StringLookup
import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields

object TrackGenericPopupErrorUtils: KoinAware {

    /**
     * Every tracking method here goes through this single instance, taken lazily from KoinAware's
     * Koin instance.
     */
    private val analytics: StandardAnalytics by lazy { koin.get<StandardAnalytics>() }

    fun trackErrorPage(screenName: String) {
        // The map built here is passed to trackEvent as params, so when it is non-empty the page
        // goes out through sendPageWithData.
        val fieldsMap = mapOf(StringLookup.get(12838) to StringLookup.get(12839))
        trackEvent(
            pageName = OperationAnalyticsID.ErrorPage.value,
            category = StringLookup.get(12840),
            action = StringLookup.get(12841),
            label = screenName,
            params = fieldsMap
        )
    }

    /**
     * Fields are always added before either send call. params decides the send method: a non-empty
     * map sends the page with data, and an empty map sends the bare page.
     */
    fun trackEvent(pageName: String, category: String, action: String, label: String, params: Map<String,String>) {
        analytics.addAnalyticsField(category, action, label)
        if (params.isNotEmpty()) {
            analytics.sendPageWithData(pageName, params)
        } else {
            analytics.sendPage(pageName)
        }
    }

    /**
     * Passes an empty map, so these events always take the sendPage branch of trackEvent.
     */
    fun trackEventWithoutParams(pageName: String, category: String, action: String, label: String) {
        trackEvent(pageName, category, action, label, mapOf())
    }

    /**
     * A null error sends nothing because the let block is skipped.
     */
    fun trackPopupError(error: String?) {
        error?.let {
            // Branches are compared with equals against strings translated at call time, and they
            // are checked top to bottom. If two translations come out equal, only the first
            // matching branch fires.
            when (error) {
                Translations.translate(StringLookup.get(12845)) -> trackEventWithoutParams(
                    pageName = OperationAnalyticsID.UnableToProcessRequestErrorPopup.value,
                    category = StringLookup.get(12846),
                    action = StringLookup.get(12847),
                    label = StringLookup.get(12848)
                )
                // Several distinct messages are reported under the same page and the same
                // category, action and label.
                Translations.translate(StringLookup.get(12849)) ,
                Translations.translate(StringLookup.get(12850)) -> trackEventWithoutParams(
                    pageName = OperationAnalyticsID.ServiceUnavailableErrorPopup.value,
                    category = StringLookup.get(12851),
                    action = StringLookup.get(12852),
                    label = StringLookup.get(12853)
                )
                Translations.translate(StringLookup.get(12854)),
                Translations.translate(StringLookup.get(12855)),
                Translations.translate(StringLookup.get(12856)),
                Translations.translate(StringLookup.get(12857)) -> trackEventWithoutParams(
                    pageName = OperationAnalyticsID.ServerAlertErrorPopup.value,
                    category = StringLookup.get(12858),
                    action = StringLookup.get(12859),
                    label = StringLookup.get(12860)
                )
                Translations.translate(StringLookup.get(12861)) -> trackEventWithoutParams(
                    pageName = OperationAnalyticsID.PageNotLoadingErrorPopup.value,
                    category = StringLookup.get(12862),
                    action = StringLookup.get(12863),
                    label = StringLookup.get(12864)
                )
                Translations.translate(StringLookup.get(12865)) -> trackEventWithoutParams(
                    pageName = OperationAnalyticsID.PinIsLockedErrorPopup.value,
                    category = StringLookup.get(12866),
                    action = StringLookup.get(12867),
                    label = StringLookup.get(12868)
                )
                // This message is matched explicitly, and no event is sent for it.
                Translations.translate(StringLookup.get(12869)) -> {
                }
            }
        }
    }

    /**
     * Unlike trackPopupError, a match here does not send a page. It records the
     * GenericErrorPopupOkCTA operation fields, and every unmatched message falls through to the
     * empty else.
     */
    fun trackGenericErrorPopup(error: String?) {
        if (error == null) return
        when(error) {
            Translations.translate(StringLookup.get(12870)) ,
            Translations.translate(StringLookup.get(12871)), Translations.translate(StringLookup.get(12872)),
            Translations.translate(StringLookup.get(12873)),
            Translations.translate(StringLookup.get(12874)),
            Translations.translate(StringLookup.get(12875)),
            Translations.translate(StringLookup.get(12876)),
            Translations.translate(StringLookup.get(12877)),
            Translations.translate(StringLookup.get(12878)) ->
            OperationAnalyticsID.GenericErrorPopupOkCTA.trackOperationFields()
            else -> {}
        }
    }

    /**
     * A fixed event with no parameters that does not depend on any error text.
     */
    fun trackEStatementsDownloadError() {
        trackEventWithoutParams(
            pageName = OperationAnalyticsID.EStatementsUnableToDownloadErrorPopup.value,
            category = StringLookup.get(12879),
            action = StringLookup.get(12880),
            label = StringLookup.get(12880)
        )
    }
}
