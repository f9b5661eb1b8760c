/*
 * Pairs status text with color ints for that text and its background, serializable so it can sit
 * inside TransferSharingUIModel.
 */
package com.sc.ui.proton.receipt

import androidx.annotation.ColorInt
import crypto.StringLookup
import java.io.Serializable

data class SummaryTitleEntity(
    val statusText: String = StringLookup.decode(33815),
    @ColorInt val statusTextColor: Int,
    @ColorInt val statusBackgroundColor: Int
) : Serializable
