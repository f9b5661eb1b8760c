/*
 * Constrains an element against the captured appbar and dropdown references as well as the scope's
 * own scope.c targets.
 */
package com.sc.feature_invest.ui.brivilor

import androidx.constraintlayout.compose.ConstrainScope
import t2.a_2
import t2.j_2
import t2.m_2

internal class DropdownConstraints(
    private val appbar: a_2,
    private val dropdown: a_2,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        j_2.a(scope.e, appbar.e, 0.0f, 6)
        m_2.a(scope.d, scope.c.b, 0.0f, 6)
        m_2.a(scope.f, scope.c.d, 0.0f, 6)
        // Unlike the other three calls, this link uses offset 10 and the value 4 against
        // dropdown.c.
        j_2.a(scope.g, dropdown.c, 10.0f, 4)
    }
}
