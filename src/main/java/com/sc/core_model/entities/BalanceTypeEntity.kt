/*
 * Pairs a balance type with its changeable amount, optional due date, enabled flag, and error text
 * and color.
 */
package com.sc.core_model.entities

import crypto.StringLookup
import app.network.response.AmountValue
import app.theme.ThemeColor

data class BalanceTypeEntity(
    val balanceTypes: BalanceType,
    var amount: AmountValue,
    val dueDate: DateEntity?,
    val isEnable: Boolean = true,
    val errorText: String = StringLookup.lookup(29810),
    val errorColor: ThemeColor
)
