/*
 * The product details pieces read the selected account through getSelectedAccount(state): the
 * product the state holds at the moment of the call (null when none is selected).
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.runtime.State
import com.sc.core_model.entities.Product

internal fun getSelectedAccount(selectedAccount: State<Product?>): Product? = selectedAccount.value
