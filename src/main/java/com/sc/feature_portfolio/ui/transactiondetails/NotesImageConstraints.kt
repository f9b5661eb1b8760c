/*
 * A constrain block that positions an element against a given notesImage reference: e links to its
 * start with 0f, and d links to its bottom with 12f.
 */
package com.sc.feature_portfolio.ui.transactiondetails

import androidx.constraintlayout.compose.ConstrainScope
import constraints.ConstraintLayoutHelper
import constraints.ConstraintLinkerHorizontal
import constraints.ConstraintRef

class NotesImageConstraints(val notesImage: ConstraintRef) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        ConstraintLayoutHelper.linkTo(constrainAs.e, notesImage.start, 0f, 6)
        ConstraintLinkerHorizontal.linkTo(constrainAs.d, notesImage.bottom, 12f, 4)
    }
}
