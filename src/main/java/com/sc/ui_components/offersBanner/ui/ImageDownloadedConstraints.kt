/*
 * Constraint block for an element that fills its parent edge to edge and stays visible only until
 * the banner image has downloaded.
 */
package com.sc.ui_components.offersBanner.ui

import androidx.compose.runtime.State
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Visibility
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class ImageDownloadedConstraints(private val isImageDownloaded: State<Boolean>) :
    Lambda<Unit>(
        1,
    ),
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            // The state is read each time this block runs. For example, true gives Gone, which
            // removes the element from layout, and false gives Visible, which keeps it shown over
            // the parent.
            visibility = if (isImageDownloaded.value) {
                Visibility.Gone
            } else {
                Visibility.Visible
            }
        }
    }
}
