/*
 * Supplies the host activity's default view model factory, matching the activity store producer;
 * requireActivity throws if the fragment is detached.
 */
package com.sc.feature_melvavo.ui.outOfBand.primary

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
