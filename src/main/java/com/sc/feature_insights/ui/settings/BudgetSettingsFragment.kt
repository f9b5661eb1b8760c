/*
 * Fragment whose whole view is Compose: onCreateView builds a FragmentInsetsComposeView on the
 * fragment's context and sets a prebuilt composable lambda as content.
 */
package com.sc.feature_insights.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.sc.ui_components.FragmentInsetsComposeView

class BudgetSettingsFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext throws IllegalStateException when the fragment is not attached to a
        // context.
        val context = requireContext()
        return FragmentInsetsComposeView(context).apply {
            setContent(`ComposableSingletons$BudgetSettingsFragmentKt`.`lambda$2009464699$feature_insights_ui_release`)
        }
    }
}
