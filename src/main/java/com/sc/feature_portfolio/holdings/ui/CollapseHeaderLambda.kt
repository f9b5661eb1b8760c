/*
 * Passes the companion's zero constant to the scope's P0 and returns the value's a applied to that
 * result.
 */
package com.sc.feature_portfolio.holdings.ui

import c1.k_2
import f1.d_2

internal class CollapseHeaderLambda : Function2<d_2, k_2, k_2> {

    override operator fun invoke(scope: d_2, value: k_2): k_2 {
        return value.a(scope.P0(collapseOffset))
    }

    private companion object {

        private val collapseOffset = 0
    }
}
