/*
 * Turns a tap on a settings row into analytics events, a filtered list of sub-items and a stored
 * preference. The screen must assign selectedSection and set selectedIndex before calling
 * selectItem. selectItem reads the row at that index, reports it, publishes the allowed children
 * through selectedSubItems and saves the row name asynchronously. The callback, fetcher and router
 * classes beside it reach the dialog manager, the navigators and the same preference manager
 * through this view model's public members.
 */
package com.sc.feature_profile.ui.profile.settings_configuration

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.callbacks.AccountActionListener
import app.ui.callbacks.AuthenticationRouter
import app.ui.callbacks.PaymentActions
import app.ui.callbacks.RegistrationActions
import app.ui.callbacks.ToggleListener
import com.sc.analytics.StandardAnalytics
import com.sc.core_model.manager.StatementPreferenceDataStoreManager
import com.sc.core_utils.ActivityProvider
import app.domain.fields.NestedItem
import com.sc.feature_profile.domain.entities.ProfileServicesSectionEntity
import com.sc.feature_profile.navigation.ProfileInnerNavigationActions
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import dialog.DialogConfig
import app.localization.AppConfig2
import crypto.StringLookup
import app.domain.fields.LinkedItem
import app.i18n.Translations
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.session3.AuthManager
import app.session3.SessionStore
import unnamed.OperationAnalyticsID
import app.session2.SessionManager

class SettingsAndConfigurationViewModel(
    val navigationActions: ProfileInnerNavigationActions,
    val routeProvider: AccountActionListener,
    val bankingFlow: AuthenticationRouter,
    val settingsRepository: RegistrationActions,
    val deepLinkNavigator: PaymentActions,
    val featureGate: ToggleListener,
    val featureFlags: AuthManager,
    val userSession: SessionManager,
    val dialogManager: DialogManager,
    val activityProvider: ActivityProvider,
    val diffProvider: AppConfig2,
    val remoteConfig: SessionStore
) : ViewModel(), KoinComponent {

    val analytics by inject<StandardAnalytics>()
    /**
     * Must be assigned before selectItem runs, because reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectedSection: ProfileServicesSectionEntity

    /**
     * Holds the visible children of the last selected NestedItem. A selection that is not a
     * NestedItem leaves the previous list in place.
     */
    val selectedSubItems = MutableStateFlow<List<NestedItem>>(emptyList())

    val preferenceManager by inject<StatementPreferenceDataStoreManager>()

    fun selectItem() {

        // Throws if selectedIndex is outside fields or the row is not a LinkedItem, so the index
        // must point at a linked row.
        val selective = selectedSection.fields[selectedIndex.value] as LinkedItem
        trackSelection(selective.name, StringLookup.get(38884))
        // Maps known row names to a page value, and the analytics block below runs only when that
        // value is non-empty.
        val whatNewsAnalytics = when (selective.name) {

            StringLookup.get(38886) -> StringLookup.get(38887)
            StringLookup.get(38888) -> StringLookup.get(38889)
            StringLookup.get(38890) -> StringLookup.get(38891)
            StringLookup.get(38892) -> StringLookup.get(38893)
            else -> StringLookup.get(38894)
        }
        if (whatNewsAnalytics.isNotEmpty()) {

            analytics.run {
                trackScreen(com.sc.analytics.analyticsEnum.AppKey.SettingsAndConfiguration.value)
                setDataValue(StringLookup.get(38895), whatNewsAnalytics)
                firePageLoaded()
                sendPage(OperationAnalyticsID.navigation.value)



            }

        }

        if (selective is NestedItem) {
            // Hide the sub-items that the current session or remote configuration does not allow
            selectedSubItems.value =
                selective.subItems?.filter { item ->

                    val manageCardsLink = StringLookup.get(38896)
                    var hasAccess = true
                    // Each check below can only clear hasAccess, so an item survives only when no
                    // rule hides it.
                    if (featureFlags.isInForeground() && (item.link == StringLookup.get(38897) || item.link == manageCardsLink)) {
                        hasAccess = false
                    }
                    // This condition hides the manage-cards link unless isOffline and
                    // isBiometricEnabled are both true. For example, isOffline true with
                    // biometrics off still hides it.
                    if (!featureFlags.isOffline || (featureFlags.isOffline && !userSession.isBiometricEnabled())) {
                        if (item.link == manageCardsLink) {
                            hasAccess = false
                        }
                    }
                    // A missing featuresDiff or manageOpenBanking counts as disabled.
                    val configFeatureFlag =
                        diffProvider.featuresDiff?.manageOpenBanking?.enabled ?: false
                    if (!configFeatureFlag && item.link == StringLookup.get(38898)) {
                        hasAccess = false
                    }
                    val configJson: Map<String, String?>? = remoteConfig.sessionAttributes
                    // String?.toBoolean is true only for a case-insensitive "true", so a missing
                    // key or a null attributes map gives false and keeps the item.
                    val obFlowFlag = configJson?.get(StringLookup.get(38899)).toBoolean()
                    if (obFlowFlag && item.link == StringLookup.get(38900)) {
                        hasAccess = false
                    }
                    hasAccess
                } ?: emptyList()

        }

        // The name is written in viewModelScope, so the write is cancelled if the view model is
        // cleared first. SelectedNameFetcher reads this value back.
        viewModelScope.launch {
            preferenceManager.setStatementPreferenceSelectedName(selective.name)
        }


    }

    fun trackSelection(paramCta: String, paramCtaLabel: String) {

        // Nothing is sent for an empty CTA. The label entry is added only when it is non-empty, so
        // the map holds one or two entries.
        if (paramCta.isNotEmpty()) {
            analytics.sendPageWithData(
                OperationAnalyticsID.SettingsActionCTA.value,
                mutableMapOf(
                    StringLookup.get(38903) to Translations.translate(paramCta),
                ).apply {
                    if (paramCtaLabel.isNotEmpty()) put(
                        StringLookup.get(38904), paramCtaLabel
                    )
                }
            )
        }
    }

    val selectedIndex = mutableStateOf(0)

    /** The screen's back navigation (toolbar icon and system back). */
    val navigator: ProfileInnerNavigationActions get() = navigationActions

    /**
     * The row that starts selected: the service item the screen was opened with, else the
     * section's first field.
     */
    fun getSelectedItem(section: ProfileServicesSectionEntity, selectedServiceItem: NestedItem?): NestedItem =
        selectedServiceItem ?: section.fields.first() as NestedItem

    /** Hands a tapped link without a handler of its own to the deep-link routing. */
    fun navigateWithDeepLink(deepLinkUrl: String) {
        viewModelScope.launch { DeepLinkRouting(deepLinkUrl, this@SettingsAndConfigurationViewModel)() }
    }

    /**
     * Asks whether to enter open banking; the answer goes to OpenBankingDialogCallback (the first
     * button, 0, enters the flow). No file names the dialog's texts: they are read off its name.
     */
    fun showOpenBankingDialog() {
        dialogManager.show(
            DialogConfig(
                title = "Open banking",
                dialogMode = DialogMode.Info,
                btnList = listOf("Continue", "Cancel"),
                tag = "openBankingDialog"
            ),
            OpenBankingDialogCallback(this)
        )
    }

}
