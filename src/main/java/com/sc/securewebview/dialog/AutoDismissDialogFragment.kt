/*
 * Provides an open dialog base class whose show first registers the instance with an injected
 * DialogFragmentListener and then runs the normal DialogFragment show.
 */
package com.sc.securewebview.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.dialog2.DialogFragmentListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A base [DialogFragment] that registers itself with a [DialogFragmentListener] each time [show]
 * is called on it. Extend this base [DialogFragment] instead of the regular [DialogFragment] to get
 * that behaviour.
 */
open class AutoDismissDialogFragment : DialogFragment(), KoinComponent {
    private val dialogHelper: DialogFragmentListener by inject()

    /**
     * Final, so subclasses cannot skip registration, which always happens before the fragment is
     * added.
     */
    final override fun show(manager: FragmentManager, tag: String?) {
        dialogHelper.register(this)
        super.show(manager, tag)
    }
}
