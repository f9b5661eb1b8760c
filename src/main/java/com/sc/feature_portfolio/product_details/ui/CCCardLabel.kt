/*
 * Label function that ignores its BalanceLabelled input and always returns one fixed string.
 */
package com.sc.feature_portfolio.product_details.ui

import eqwhbtf.an_2
import app.casa.product.BalanceLabelled

val CCCardLabel: (BalanceLabelled) -> String =
    { _ -> an_2.a(15842) }
