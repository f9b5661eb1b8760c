package com.sc.ui_components.multiCurrencyPopup

import kotlinx.serialization.Serializable

/**
 * The information about a currency that we want to show in the multiCurrencyPopup
 */
@Serializable
data class CurrencyInfo(val currencyCode: String, val currencyName: String, val currencySymbol: String)
