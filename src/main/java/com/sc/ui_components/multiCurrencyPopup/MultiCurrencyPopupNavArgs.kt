/*
 * Carries the activated currency codes and payments link into the popup's arguments bundle.
 */
package com.sc.ui_components.multiCurrencyPopup

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MultiCurrencyPopupNavArgs(
    val listOfActivatedCurrencies: List<String>,
    val destPaymentsLink: String
) : Parcelable
