/*
 * Hosts the payments dashboard in a fragment. It reads navigation arguments lazily and returns a
 * Compose view that applies the Proton theme and exposes this fragment through LocalFragment. It
 * passes the tab affinity and frequency arguments to NavHostContainer.
 */
package com.sc.feature_payments.dashboard.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavArgsLazy
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import com.sc.ui_components.compose.LocalFragment
import crypto.StringLookup
import payments.dashboard.PaymentsDashboardFragmentArgs

@NoCoverageGenerated
class PaymentsDashboardFragment : BasePaymentsDashboardFragment() {

    /**
     * The arguments are parsed on first access. A fragment with no arguments Bundle fails with an
     * IllegalStateException whose message puts the fragment's string form between two looked-up
     * strings.
     */
    private val args: PaymentsDashboardFragmentArgs by NavArgsLazy(PaymentsDashboardFragmentArgs::class) {
        arguments ?: throw IllegalStateException(StringLookup.get(3343) + this + StringLookup.get(3344))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentInsetsComposeView(requireContext()).apply {
        setContent {
            ProtonComposeTheme {
                CompositionLocalProvider(LocalFragment provides this@PaymentsDashboardFragment) {
                    // args is first read inside the content lambda, so a missing arguments Bundle
                    // only throws when that content is composed, not when onCreateView returns.
                    NavHostContainer(args.tabAffinity, args.frequency)
                }
            }
        }
    }
}
