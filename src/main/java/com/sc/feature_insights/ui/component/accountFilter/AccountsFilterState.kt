/*
 * A Parcelable filter selection whose defaults mean all accounts are selected and the explicit
 * list is empty.
 */
package com.sc.feature_insights.ui.component.accountFilter

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class AccountsFilterState(
    val isSelectedAllAccounts: Boolean = true,
    val selectedAccounts: List<Account> = emptyList(),
) : Parcelable
