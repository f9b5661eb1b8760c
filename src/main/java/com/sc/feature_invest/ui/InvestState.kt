/*
 * Three singleton screen states for the invest UI.
 */
package com.sc.feature_invest.ui

sealed class InvestState {
    object Loading : InvestState()
    object Idle : InvestState()
    object Error : InvestState()
    object Fetched : InvestState()
}
