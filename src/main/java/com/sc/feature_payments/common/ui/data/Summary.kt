/*
 * Shared contract for parcelable summary rows: a label key and a displayed value.
 */
package com.sc.feature_payments.common.ui.data

import android.os.Parcelable

sealed interface Summary : Parcelable {
    val labelKey: String
    val value: String
}
