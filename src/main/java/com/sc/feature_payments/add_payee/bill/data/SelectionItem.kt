/*
 * A parcelable base that gives every selectable entry an id and display text.
 */
package com.sc.feature_payments.add_payee.bill.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
open class SelectionItem(
    val id: String,
    val displayText: String
) : Parcelable
