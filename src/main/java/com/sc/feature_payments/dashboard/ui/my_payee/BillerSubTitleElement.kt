/*
 * Renders a biller payee's subtitle by handing the modifier and payee item to commonBillerSubTitle
 * unchanged.
 */
package com.sc.feature_payments.dashboard.ui.my_payee

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.sc.core_utils.NoCoverageGenerated

import payee3.BillerPayeeItem

@Composable
@NoCoverageGenerated
public fun BillerSubTitleElement(modifier: Modifier = Modifier, payeeItem: BillerPayeeItem) {
    CommonBillerSubTitleElement(modifier, payeeItem)
}
