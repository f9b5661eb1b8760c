/*
 * Loads invest power details for one account, publishes them as a screen state, and builds button
 * handlers for the screen's dialogs. getBriviLorDetails sets Loading, queries the injected
 * holder's data source, and maps each ApiResult kind to an BriviLorState. A successful response
 * with accounts also caches the current account and the account list. Each dialog handler takes a
 * dialog tag and returns a lambda keyed by button index that dismisses the dialog, pops the back
 * stack or opens a web link.
 */
package com.sc.feature_invest.ui.brivilor

import android.content.Context
import com.sc.feature_invest.R
import com.sc.ui_components.dialog.DialogMode
import dialog.DialogConfig
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.callbacks.WealthNavigator
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.SSOProperties
import com.sc.core_model.entities.OverdraftAccounts
import com.sc.core_starter.i18n.Language
import com.sc.ui_components.dialog.DialogManager
import crypto.StringLookup
import app.brivilor.BriviLorHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.localization.AppConfig2
import app.navigation3.BackNavigator
import app.network.response.ApiResult
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

internal class BriviLorViewModel : ViewModel(), KoinComponent {
    /**
     * Starts as Loading so observers show a loading view before the first fetch finishes.
     */
    internal val uiState = MutableStateFlow<BriviLorState>(BriviLorState.Loading)

    private val dialogManager: DialogManager by inject()
    private val repository: BriviLorHolder by inject()
    internal val navigator: BackNavigator by inject()
    private val webNavigator: WealthNavigator by inject()
    /**
     * Resolved with a named qualifier; the dialog handlers cast its config to SSOProperties to
     * read the invest power URLs.
     */
    private val featureConfig: FeatureConfig<*> by inject(named(StringLookup.a(47544)))
    private val languageProvider: AppConfig2 by inject()
    private val context: Context by inject()
    /**
     * Both fields keep values from the last successful load that had accounts; error, partial and
     * empty results leave them unchanged.
     */
    var overdraftAccounts: List<OverdraftAccounts>? = emptyList()
    var currentOverdraftAccount: String? = StringLookup.a(47545)

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun navigateWithLink(link: String) {
        // Runs in viewModelScope, so the sign-in navigation is cancelled if the ViewModel is
        // cleared first.
        viewModelScope.launch {
            webNavigator.startSignIn(
                user = StringLookup.a(17483),
                password = link,
                false,
                false,
                false
            )
        }
    }

    fun navigateBack() {
        navigator.popBackStack()
    }

    fun getBriviLorDetails(accountNumber: String?) {
        viewModelScope.launch {
            uiState.value = BriviLorState.Loading
            // A partial result becomes Unavailable only when its first error's path equals a fixed
            // lookup string; any other partial result becomes an Error with no exception.
            when (val result = repository.briviLorRepo.getBriviLorDetails(accountNumber)) {
                is ApiResult.ErrorResult -> uiState.value = BriviLorState.Error(result.exception)
                is ApiResult.PartialResult -> {
                    if (result.errors.isNotEmpty() && result.errors[0].path == StringLookup.a(8174)) {
                        uiState.value = BriviLorState.Unavailable
                    } else {
                        uiState.value = BriviLorState.Error()
                    }
                }

                ApiResult.LoadingResult -> uiState.value = BriviLorState.Loading
                is ApiResult.SuccessResult -> {
                    val data = result.data
                    // A null or empty account list gives Empty; with two accounts, for example,
                    // Success is published and both cached fields take the response values.
                    if (data.overdraftAccounts.isNullOrEmpty()) {
                        uiState.value = BriviLorState.Empty
                    } else {
                        uiState.value = BriviLorState.Success(data)
                        currentOverdraftAccount = data.currentOverdraftAccount
                        overdraftAccounts = data.overdraftAccounts
                    }
                }
            }
        }
    }

    /**
     * Button 0 pops the back stack and opens url.url when the upper-cased app language equals
     * ZH_HK's name, otherwise url.language, without dismissing by tag. Button 1 dismisses and goes
     * back; any other index does nothing.
     */
    private fun noAccountFacilityPopUp(tag: String): (Int) -> Unit = { buttonIndex: Int ->
        when (buttonIndex) {
            0 -> {
                val url = (featureConfig.value as SSOProperties).briviLorConfig.localizedUrl
                navigateBack()
                val language = languageProvider.locale.language
                if (language.uppercase() == Language.ZH_HK.name) {
                    navigateWithLink(url.url)
                } else {
                    navigateWithLink(url.language)
                }
            }

            1 -> {
                dialogManager.dismissById(tag)
                navigateBack()
            }
        }
    }

    /**
     * Handles buttons 0 and 1 exactly as the handler above does.
     */
    private fun noAccountPopUp(tag: String): (Int) -> Unit = { buttonIndex: Int ->
        when (buttonIndex) {
            0 -> {
                val url = (featureConfig.value as SSOProperties).briviLorConfig.localizedUrl
                navigateBack()
                val language = languageProvider.locale.language
                if (language.uppercase() == Language.ZH_HK.name) {
                    navigateWithLink(url.url)
                } else {
                    navigateWithLink(url.language)
                }
            }

            1 -> {
                dialogManager.dismissById(tag)
                navigateBack()
            }
        }
    }

    /**
     * Only button 0 acts, closing the dialog and leaving the screen.
     */
    private fun showError(tag: String): (Int) -> Unit = { buttonIndex: Int ->
        when (buttonIndex) {
            0 -> {
                dialogManager.dismissById(tag)
                navigateBack()
            }
        }
    }

    /**
     * Button 0 closes the tooltip but keeps the user on the screen.
     */
    private fun showTooltipInfoPopUp(tag: String): (Int) -> Unit = { buttonIndex: Int ->
        when (buttonIndex) {
            0 -> {
                dialogManager.dismissById(tag)
            }
        }
    }

    /** Shows the load-failure dialog; its button closes the screen. */
    fun showError() = show(TAG_ERROR, R.string.invest_power_error_title, R.string.invest_power_error_content,
        listOf(R.string.invest_power_error_button), DialogMode.Error, showError(TAG_ERROR))

    /** Shows the no-account dialog; its first button opens the invest power application. */
    fun noAccountPopUp() = show(TAG_NO_ACCOUNT, R.string.invest_power_no_account_title,
        R.string.invest_power_no_account_content,
        listOf(R.string.invest_power_apply_button, R.string.invest_power_cancel_button), DialogMode.Info,
        noAccountPopUp(TAG_NO_ACCOUNT))

    /** Shows the no-facility dialog; its first button opens the invest power application. */
    fun noAccountFacilityPopUp() = show(TAG_NO_FACILITY, R.string.invest_power_no_facility_title,
        R.string.invest_power_no_facility_content,
        listOf(R.string.invest_power_apply_button, R.string.invest_power_cancel_button), DialogMode.Info,
        noAccountFacilityPopUp(TAG_NO_FACILITY))

    /** Shows what invest power is; its button closes the tooltip only. */
    fun showTooltipInfoPopUp() = show(TAG_TOOLTIP, R.string.invest_power_tooltip_title,
        R.string.invest_power_tooltip_content, listOf(R.string.invest_power_tooltip_button), DialogMode.Info,
        showTooltipInfoPopUp(TAG_TOOLTIP))

    private fun show(tag: String, title: Int, content: Int, buttons: List<Int>, mode: DialogMode, onButton: (Int) -> Unit) {
        dialogManager.show(
            DialogConfig(
                title = context.getString(title),
                content = context.getString(content),
                dialogMode = mode,
                btnList = buttons.map { context.getString(it) },
                tag = tag,
            ),
            onButton,
        )
    }

    companion object {
        const val TAG_ERROR = "investPowerError"
        const val TAG_NO_ACCOUNT = "investPowerNoAccount"
        const val TAG_NO_FACILITY = "investPowerNoFacility"
        const val TAG_TOOLTIP = "investPowerTooltip"
    }
}
