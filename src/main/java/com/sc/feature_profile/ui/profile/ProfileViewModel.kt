/*
 * Backs the profile screen: it filters lists of service categories for the current user, turns
 * deep links and settings choices into navigation and analytics events, and fills two LiveData
 * fields from injected repositories. The session store, the auth manager, analytics and the
 * preference store come from Koin through lazy inject delegates, so each is resolved on first use.
 * linkHandler, navigationActions and userSession come from BaseProfileViewModel. The two load
 * methods collect only while their LiveData has never held a value, so screens can call them again
 * without starting a new collection.
 */
package com.sc.feature_profile.ui.profile

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sc.analytics.StandardAnalytics
import com.sc.core_model.entities.digitalservices.ServiceCategoryEntity
import com.sc.core_model.manager.StatementPreferenceDataStoreManager
import com.sc.feature_profile.R
import app.domain.fields.NestedItem
import com.sc.feature_profile.domain.entities.ProfileServicesSectionEntity
import com.sc.feature_profile.domain.entities.ServiceCategoryFilter
import crypto.StringLookup
import app.usecase.DigitalServicesHolder
import io.MgmEntryPointService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.ui.buildQueryUrl
import app.builder.text2.MgmUdpState
import app.ui.callbacks.WealthNavigator
import org.koin.core.component.get
import org.koin.core.component.inject
import app.allianz.PolicyUseCase
import app.domain.fields.PopularServicesState
import app.session3.AuthManager
import app.session3.SessionStore
import app.i18n.Translations
import unnamed.OperationAnalyticsID

class ProfileViewModel(
    policy: PolicyUseCase,
    navigator: WealthNavigator
) : BaseProfileViewModel(policy, navigator) {

    companion object {
        /**
         * Keeps only the categories whose filter neither excludes nor includes
         * the segment picked for the current user.
         */
        fun filterServiceCategories(
            viewModel: ProfileViewModel,
            itemList: List<ServiceCategoryEntity>?
        ): ArrayList<ServiceCategoryEntity>? {
            // Both flags are read once per call, so every item in the list is checked against the
            // same segment choice.
            val isForeground = viewModel.userStatus.isInForeground()
            // A null remember-me flag counts as false.
            val rememberMe = viewModel.remoteConfig.isRememberCustomer ?: false
            // A null input list returns null, not an empty list.
            val filteredItemList = itemList?.let {
                return@let ArrayList<ServiceCategoryEntity>().apply {
                    it.forEach { item ->
                        val keyToUse = StringLookup.decrypt(36188)

                        // The exclude segment is chosen with rememberMe checked first, then
                        // background users get the looked-up key, and foreground users get BCP.
                        // For example, rememberMe false and foreground true gives BCP.
                        val excludeServiceFilterList = item.filter?.exclude?.contains(
                            when {
                                rememberMe -> ServiceCategoryFilter.CC.segment
                                !isForeground -> keyToUse
                                else -> ServiceCategoryFilter.BCP.segment
                            }
                        ) == true
                        // The include check runs only when the exclude check did not match,
                        // because a match on either one drops the item.
                        var includeServiceFilterList = false
                        if (!excludeServiceFilterList) {
                            includeServiceFilterList =
                                item.filter?.include?.contains(
                                    when {
                                        // The include segment uses the same order as the exclude
                                        // segment, so both checks test the same segment.
                                        rememberMe -> ServiceCategoryFilter.CC.segment
                                        !isForeground -> keyToUse
                                        else -> ServiceCategoryFilter.BCP.segment
                                    }
                                ) == true
                        }

                        // An item with no filter, or with null lists, fails both contains checks
                        // and is kept.
                        if (!excludeServiceFilterList && !includeServiceFilterList) {
                            add(item)
                        }
                    }
                }
            }

            return filteredItemList
        }
    }

    val udpDigitalServicesSource: DigitalServicesHolder by inject()

    /** The hub's routes (ProfileHubNavigators). */
    val profileNavigator by lazy { ProfileNavigator(navigationActions, profileInteractor) }
    val bankingNavigator by lazy { BankingNavigator(settingsRepository, profileInteractor) }
    val accountNavigator by lazy { AccountNavigator(profileInteractor) }
    val helpNavigator by lazy { HelpNavigator(profileInteractor) }
    val notificationNavigator by lazy { NotificationNavigator(get()) }
    val offersNavigator by lazy { OffersNavigator(profileInteractor) }
    val insuranceNavigator by lazy { InsuranceNavigator(profileInteractor) }
    val digitalServicesData = MutableLiveData<PopularServicesState>()

    val mgmEntryPointRepository: MgmEntryPointService by inject()
    val mgmEntryPointData = MutableLiveData<MgmUdpState>()

    private val remoteConfig: SessionStore by inject()
    private val userStatus: AuthManager by inject()
    val analytics: StandardAnalytics by inject()
    private val statementPreferenceStore: StatementPreferenceDataStoreManager by inject()

    /**
     * True only for a foreground user and only for the single segment value returned by the
     * lookup.
     */
    fun isUserEligibleForSegment(segment: String): Boolean =
        userStatus.isInForeground() && segment == StringLookup.decrypt(
            36189
        )

    fun trackServiceAction(actionName: String, itemName: String) {
        // An empty action name sends nothing. The action name is translated before sending, while
        // the item name is sent as given.
        if (actionName.isNotEmpty()) {
            analytics.sendPageWithData(
                OperationAnalyticsID.ServicesActionCTA.value,
                mapOf(
                    StringLookup.decrypt(36191) to Translations.translate(
                        actionName
                    ), StringLookup.decrypt(36192) to itemName
                )
            )
        }
    }

    /**
     * Drops the restricted category while the user is neither offline
     * nor in the foreground.
     */
    fun excludeRestrictedServices(itemList: List<ServiceCategoryEntity>?): ArrayList<ServiceCategoryEntity>? {
        // filterTo copies the kept items into a new ArrayList and leaves the input untouched; a
        // null input gives null.
        val filteredItemList = itemList?.filterTo(ArrayList()) { profileServicesSectionEntity ->
            val isRestrictedAndNotLoggedIn =
                if (!userStatus.isOffline && !userStatus.isInForeground()) {
                    profileServicesSectionEntity.title == StringLookup.decrypt(
                        36193
                    )
                } else false
            // When the user is offline or in the foreground, the restriction never applies and
            // every item is kept.
            !isRestrictedAndNotLoggedIn
        }
        return filteredItemList
    }

    /** The hub's segment filter of a services list (filterServiceCategories). */
    fun filterServices(itemList: List<ServiceCategoryEntity>?) = filterServiceCategories(this, itemList)

    /** The popular services the hub shows: the restricted one is left out (excludeRestrictedServices). */
    fun getVisibleServices(itemList: List<ServiceCategoryEntity>?) = excludeRestrictedServices(itemList)

    /** Whether a service with this title is the restricted one, by excludeRestrictedServices' rule. */
    fun isRestrictedService(title: String) =
        !userStatus.isOffline && !userStatus.isInForeground() && title == StringLookup.decrypt(36193)

    fun handleDeeplink(context: Context, deepLink: String) {
        if (deepLink == context.getString(R.string.deeplink_sc_mobile_registration)) {
            // The registration link is not opened as given; a query URL is built from the current
            // session value and opened instead.
            val url: String = userSession.buildQueryUrl()
            linkHandler.openUrl(url)

        } else {
            // Every other link is passed on with a flag that is true when it starts with either of
            // the two looked-up prefixes.
            linkHandler.openLink(
                deepLink, deepLink.startsWith(
                    StringLookup.decrypt(36195)
                ) || deepLink.startsWith(StringLookup.decrypt(36196))
            )
        }
    }

    fun goToSettingsConfigurationAndSaveState(
        selectedItem: NestedItem,
        profileEntity: ProfileServicesSectionEntity
    ) = viewModelScope.launch(Dispatchers.Main) {
        // The name is saved before navigating. If saving reports failure, neither navigation nor
        // tracking happens.
        val stored = statementPreferenceStore.setStatementPreferenceSelectedNameSync(selectedItem.name)
        if (stored) {
            navigationActions.goToSettingsAndConfiguration(selectedItem, profileEntity)

            trackServiceAction(selectedItem.name, StringLookup.decrypt(24787))
        }
    }

    fun loadDigitalServicesFromUDP() {
        viewModelScope.launch(Dispatchers.Main) {
            // Only the first load collects; later calls keep the existing value
            if (!digitalServicesData.isInitialized)
                // collect suspends for the whole life of the flow, so this coroutine runs until
                // the flow completes or viewModelScope is cancelled.
                udpDigitalServicesSource.digitalServicesRepository.flow
                    .collect { servicesSectionLayout ->
                        digitalServicesData.postValue(servicesSectionLayout as PopularServicesState)
                    }
        }
    }

    fun loadMgmEntryPointFromUDP() {
        viewModelScope.launch(Dispatchers.Main) {
            if (!mgmEntryPointData.isInitialized) {
                // The reference id is a translated value resolved in the current scope and passed
                // to fetch.
                val referenceId = Translations.translateInScope(StringLookup.decrypt(18238))

                mgmEntryPointRepository.repository.fetch(referenceId)
                    .collect { entryPointDto ->
                        mgmEntryPointData.postValue(entryPointDto)
                    }
            }
        }
    }
}
