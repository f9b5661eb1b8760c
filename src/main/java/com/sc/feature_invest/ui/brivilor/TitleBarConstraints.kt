/*
 * Makes the same three zero-offset calls as BackLayerConstraints, except that the first call links
 * scope.e to titleBar.e instead of scope.c.c.
 */
package com.sc.feature_invest.ui.brivilor

import androidx.constraintlayout.compose.ConstrainScope
import t2.a_2
import t2.j_2
import t2.m_2

internal class TitleBarConstraints(
    private val titleBar: a_2,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        j_2.a(scope.e, titleBar.e, 0.0f, 6)
        m_2.a(scope.d, scope.c.b, 0.0f, 6)
        m_2.a(scope.f, scope.c.d, 0.0f, 6)
    }
}
