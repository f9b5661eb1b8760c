/*
 * Loads the detail record for one investment holding and publishes it through LiveData, raising a
 * flag when the load fails. Callers invoke setupDetails first: it stores the category and entity,
 * resets the details to Outcome.Empty, and then fetches from the injected repository on
 * viewModelScope. Success and partial results both publish their data; an error result sets
 * showError. Dependencies come lazily from Koin. The companion holds an instance-free analytics
 * call for overview errors.
 */
package com.sc.feature_wealth.ui.investment.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics4.trackEventWithAppKey
import app.i18n.Translations
import app.localization.AppConfig2
import app.ui.callbacks.WealthNavigator
import app.network.response.ApiResult
import app.network.response.Outcome
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_model.entities.InvestmentDetailsEntity
import com.sc.core_model.entities.InvestmentEntity
import crypto.StringLookup
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import unnamed.OperationAnalyticsID
import wealth.WealthRepositoryHolderF

open class BaseOverviewDetailsViewModel : ViewModel(), KoinComponent {
    /**
     * Reading this before setupDetails has run throws UninitializedPropertyAccessException.
     */
    lateinit var investmentEntity: InvestmentEntity
    var displayName: String = StringLookup.a(2590)
    /**
     * Starts equal to displayName's initial value until setupDetails overwrites it.
     */
    var category: String = displayName

    val investmentDetails = MutableLiveData<Outcome<InvestmentDetailsEntity>>()


    val featureConfig: Lazy<FeatureConfig<*>> = inject(named(StringLookup.a(2591)))

    protected val investmentRepository: Lazy<WealthRepositoryHolderF> = inject()

    val appConfig: AppConfig2 by inject()
    val navigator: Lazy<WealthNavigator> = inject()

    val showError = MutableLiveData(false)
    /**
     * Reading appConfig here resolves the Koin injection during construction, so AppConfig2 must
     * already be registered when the view model is created.
     */
    val supportedTypes: List<String> = appConfig.supportedLanguages
    val excludedTypes: List<String> = appConfig.featureFlags

    val analytics: Lazy<StandardAnalytics> = inject()


    fun setupDetails(portfolioId: String, category: String, investmentEntity: InvestmentEntity) {
        this.category = category
        this.investmentEntity = investmentEntity
        // Resetting to Empty stops observers from showing the previous entity's details while the
        // new request is pending.
        investmentDetails.value = Outcome.Empty
        viewModelScope.launch {
            when (val result = investmentRepository.value.wealthRepository.getInvestmentDetails(
                portfolioId,
                investmentEntity.id
            )) {
                is ApiResult.LoadingResult -> {}
                is ApiResult.SuccessResult -> {
                    investmentDetails.value = result.data
                }

                is ApiResult.PartialResult -> {
                    // A partial result is published exactly like a full success, so observers
                    // cannot tell the two apart.
                    investmentDetails.value = result.data
                }

                is ApiResult.ErrorResult -> {
                    showError.value = true
                }
            }
        }
        // launch returns immediately, so displayName changes before the details request finishes.
        displayName = investmentEntity.displayName
    }

    companion object {
        fun logOverviewError() {
            trackEventWithAppKey(
                AppKey.InvestmentByOverviewL2Error.value,
                OperationAnalyticsID.navigation.value,
                Translations.translate(StringLookup.a(2592)),
                Translations.translate(StringLookup.a(2593)),
                Translations.translate(StringLookup.a(2594))
            )
        }
    }

}
