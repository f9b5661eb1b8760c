/*
 * A constrain block anchored to descriptionHeader: e links to its end with 7f and d to its top
 * with 0f, then b_2.b receives f, the parent reference's bottom, 15f and the scope itself.
 */
package com.sc.feature_portfolio.ui.transactiondetails

import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.dp
import constraints.ConstraintLayoutHelper
import constraints.ConstraintLinkerHorizontal
import constraints.ConstraintRef

class DescriptionHeaderConstraints(val descriptionHeader: ConstraintRef) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        ConstraintLayoutHelper.linkTo(constrainAs.e, descriptionHeader.end, 7f, 4)
        ConstraintLinkerHorizontal.linkTo(constrainAs.d, descriptionHeader.top, 0f, 6)
        constrainAs.f.linkTo(constrainAs.c.bottom, 15.dp)
    }
}
