/*
 * Pairs an account status code with an optional date, passable between Android components.
 */
package com.sc.feature_insights.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountStatusEntity(
    val code: AccountStatusCode,
    val date: String? = null
) : Parcelable
