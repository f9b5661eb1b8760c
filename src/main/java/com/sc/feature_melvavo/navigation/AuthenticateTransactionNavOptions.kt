/*
 * Reusable options block that sets the builder's b flag to true.
 */
package com.sc.feature_melvavo.navigation

import androidx.navigation.c_2

object AuthenticateTransactionNavOptions : (c_2) -> (Unit) {
    override fun invoke(builder: c_2) {
        builder.b = true
    }
}
