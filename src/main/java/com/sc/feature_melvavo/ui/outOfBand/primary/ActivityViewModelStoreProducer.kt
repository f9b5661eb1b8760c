/*
 * Supplies the host activity's view model store, so view models are shared across that activity's
 * fragments.
 */
package com.sc.feature_melvavo.ui.outOfBand.primary

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        fragment.requireActivity().viewModelStore
}
