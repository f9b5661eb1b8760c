/*
 * Switches the fragment's activity window to adjust-resize soft input while the observed owner is
 * started, then restores the given mode on stop. Both calls need an attached fragment.
 */
package com.sc.core_utils

import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class SoftInputModeObserver(private val fragment: Fragment, private val originalSoftInputMode: Int) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        fragment.requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onStop(owner: LifecycleOwner) {
        fragment.requireActivity().window.setSoftInputMode(originalSoftInputMode)
    }
}
