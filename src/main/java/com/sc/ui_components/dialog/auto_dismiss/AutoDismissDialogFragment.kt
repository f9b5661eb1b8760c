/*
 * Shows a dialog fragment after registering it with a DialogManager resolved from Koin. The
 * manager is fetched lazily and once, from the Koin scope when the instance is a
 * KoinScopeComponent, otherwise from the global Koin instance.
 */
package com.sc.ui_components.dialog.auto_dismiss

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.dialogs.DialogManager
import eqwhbtf.an_2
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

open class AutoDismissDialogFragment : DialogFragment(), KoinComponent {

    val presenter: Lazy<DialogManager> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            (this as? KoinScopeComponent)?.scope?.get<DialogManager>() ?: getKoin().get<DialogManager>()
        }

    /**
     * Calls the base show directly with a fixed tag, so this path does not register the fragment
     * with the presenter.
     */
    fun showDialog(manager: FragmentManager) {
        super.show(manager, an_2.a(41844))
    }

    /**
     * Registers first, then skips showing when already added, avoiding a second transaction for
     * the same fragment.
     */
    final override fun show(manager: FragmentManager, tag: String?) {
        presenter.value.register(this)
        if (this.isAdded) return
        super.show(manager, tag)
    }
}
