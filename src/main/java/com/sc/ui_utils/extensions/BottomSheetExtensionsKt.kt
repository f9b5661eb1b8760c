package com.sc.ui_utils.extensions

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.iterator
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Check if the first BottomSheet inside [CoordinatorLayout] is shown
 *
 * @return true if the first BottomSheet inside CoordinatorLayout is neither hidden nor collapsed, false otherwise.
 */
val CoordinatorLayout.isBottomSheetShown: Boolean
    get() = this.iterator().asSequence()
            .map(View::getLayoutParams)
            .mapNotNull { it as? CoordinatorLayout.LayoutParams }
            .map { it.behavior }
            .firstOrNull { it is BottomSheetBehavior<*> }
            .let { it is BottomSheetBehavior<*> && it.state != BottomSheetBehavior.STATE_HIDDEN && it.state != BottomSheetBehavior.STATE_COLLAPSED }
