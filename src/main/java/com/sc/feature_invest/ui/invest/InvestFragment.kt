/*
 * Shows the invest screen inside a fragment that requires authentication. onCreateView returns a
 * ComposeView that draws the invest screen inside the app theme. onCreate registers a listener for
 * results sent under the validation-transaction key, and that listener only writes a debug log
 * line.
 */
package com.sc.feature_invest.ui.invest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.setFragmentResultListener
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.connectivity.authentication.ValidationTransactionFrom
import eqwhbtf.an_2
import com.sc.core_logger.Logger
import com.sc.ui.proton.theme.ProtonComposeTheme
import org.koin.android.ext.android.inject

/**
 * Entry point of the Invest module; hosts the invest screen inside a themed [ComposeView].
 */
@StabilityInferred(parameters = 0)
class InvestFragment : AuthenticationRequiredFragment() {

    /**
     * Koin's inject() delegate resolves the view model lazily, on first access, not when the
     * fragment is built.
     */
    private val investViewModel: InvestViewModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ProtonComposeTheme {
                    InvestForYouScreenRoute()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The request key is the enum constant's name, so the sender must use that same constant
        // for its result to reach this listener.
        setFragmentResultListener(
            requestKey = ValidationTransactionFrom.VALIDATION_TRANSACTION.name
        ) { requestKey, result ->
            Logger.debug(an_2.a(38094))
        }
    }

    override fun onResume() {
        super.onResume()
        InvestResumeTracker.Companion
    }
}
