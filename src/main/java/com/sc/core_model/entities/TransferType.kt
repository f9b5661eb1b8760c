/*
 * Holds one transfer kind's name, code, modes, account roles, frequencies, links and display flags
 * as a Parcelable value that can be passed between Android components.
 */
package com.sc.core_model.entities

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Parcelize
@Keep
data class TransferType(
    val name: String,
    val code: TransferCode,
    val modeList: List<TransferMode>,
    val fromAccountRole: ProductEligibleRoles = ProductEligibleRoles.DEFAULT,
    val toAccountRole: ProductEligibleRoles = ProductEligibleRoles.DEFAULT,
    val showInMainMenu: Boolean = true,
    val transferFrequencies: List<TransferFrequency> = getFrequenciesForOthers(),
    val staticLinks: List<StaticLinks> = emptyList(),
    val isPaymentBeforeOrAfterSelectionAvailable: Boolean,
    var isMultipleCurrency: Boolean,
    var deeplinkUrl: String ,
    var  iconType: TransferTypeConfigIconType = TransferTypeConfigIconType.HERO_ICON,

    ) : Parcelable
