/*
 * A ConstraintLayout constrain block that calls linkTo twice, tying constrainAs.e to c.start with
 * 24f and constrainAs.d to c.top with 19f.
 */
package com.sc.feature_portfolio.ui.transactiondetails

import androidx.constraintlayout.compose.ConstrainScope
import constraints.ConstraintLayoutHelper
import constraints.ConstraintLinkerHorizontal

// Places the element relative to the start and top of the scope's parent reference
object TransactionLinkConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        ConstraintLayoutHelper.linkTo(constrainAs.e, constrainAs.c.start, 24f, 4)
        ConstraintLinkerHorizontal.linkTo(constrainAs.d, constrainAs.c.top, 19f, 4)
    }
}
