/*
 * No-op retry callback for validation; invoking it changes no state.
 */
package com.sc.feature_melvavo.ui.outOfBand.primary

object OnValidateRetryAction : () -> Unit{
override fun invoke() = Unit
}
