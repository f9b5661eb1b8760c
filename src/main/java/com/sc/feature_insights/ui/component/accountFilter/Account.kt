/*
 * Models one account row in the insights account filter as an immutable Parcelable value that
 * carries its own selection flag, so it can go into saved state or bundles.
 */
package com.sc.feature_insights.ui.component.accountFilter

import android.os.Parcelable
import androidx.annotation.Keep
import com.sc.feature_insights.domain.entities.AccountStatusCode
import com.sc.feature_insights.domain.entities.AccountStatusEntity
import kotlinx.parcelize.Parcelize

/**
 * When the caller omits status, it defaults to ACTIVE with a null second argument.
 */
@Parcelize
@Keep
data class Account(
    val accountKey: String,
    val showText: String,
    val type: String,
    val isSelected: Boolean,
    val status: AccountStatusEntity = AccountStatusEntity(
        AccountStatusCode.ACTIVE,
        null
    ),
) : Parcelable
