/*
 * Switches the fragment's window to adjust-resize soft input for as long as its view is started,
 * and puts back the window's mode of the moment of the call when the view stops
 * (SoftInputModeObserver). Call it once the view exists (onViewCreated).
 */
package com.sc.core_utils

import androidx.fragment.app.Fragment

fun Fragment.setSoftInputModeToAdjustResizeTemporarily() {
    viewLifecycleOwner.lifecycle.addObserver(
        SoftInputModeObserver(this, requireActivity().window.attributes.softInputMode)
    )
}
