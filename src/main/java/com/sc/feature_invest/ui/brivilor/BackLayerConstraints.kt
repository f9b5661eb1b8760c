/*
 * A stateless singleton that makes three link calls on a ConstrainScope. All three use zero offset
 * and the value 6, and every target comes from scope.c.
 */
package com.sc.feature_invest.ui.brivilor

import androidx.constraintlayout.compose.ConstrainScope
import t2.j_2
import t2.m_2

internal object BackLayerConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        j_2.a(scope.e, scope.c.c, 0.0f, 6)
        m_2.a(scope.d, scope.c.b, 0.0f, 6)
        m_2.a(scope.f, scope.c.d, 0.0f, 6)
    }
}
