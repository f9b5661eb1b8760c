/*
 * Semantics block that passes the properties with a fixed string to q_2.e, then returns Unit.
 */
package com.sc.feature_portfolio.product_details.ui

import eqwhbtf.an_2
import v1.q_2
import v1.r_2

internal val CCCardSemantics = { properties: r_2 ->
    q_2.e(properties, an_2.a(41306))
    Unit
}
