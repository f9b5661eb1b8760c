/*
 * Hosts the statement screen for an authenticated user. It inflates a layout, checks that its
 * three required views exist, and keeps a binding to the root and the compose app bar host. Once
 * the view exists, it sets the app bar icon color in the view model, renders the timeline app bar
 * from that model's state, and asks the navigator to show a dialog in the statement content
 * container. The binding set in onCreateView is needed by onViewCreated, which runs after it.
 */
package com.sc.feature_profile.ui.profile.estatement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import app.theme.ThemeColor
import app.binding.ComposeHostBinding
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.core_model.enum_.ModuleName
import com.sc.feature_profile.R
import com.sc.feature_smartappbar.ui.appbar.TimelineAppBar
import com.sc.feature_smartappbar.ui.appbar.TimelineAppBarViewModel
import crypto.StringLookup
import app.ui.callbacks.FragmentNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class ProfileToStatementFragment : AuthenticationRequiredFragment() {
    private var binding: ComposeHostBinding? = null
    private val appBarViewModel: TimelineAppBarViewModel by viewModel()
    private val navigator: FragmentNavigator by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.statement_home_fragment, container, false)
        val composeHost = root.findViewById<ComposeView?>(R.id.profileAppBarLayout)
        val introHost = root.findViewById<ConstraintLayout?>(R.id.profileAppLayout)
        val contentHost = root.findViewById<FrameLayout?>(R.id.statementHomeLayout)
        // All three views must be present. The root is then cast to ConstraintLayout, so a layout
        // with any other root type would throw a ClassCastException here.
        return if (composeHost != null && introHost != null && contentHost != null) {
            val constraintLayout = root as ConstraintLayout
            binding = ComposeHostBinding(constraintLayout, composeHost)
            constraintLayout
        } else {
            // Report the first view that could not be found
            val missingViewId = when {
                composeHost == null -> R.id.profileAppBarLayout
                introHost == null -> R.id.profileAppLayout
                else -> R.id.statementHomeLayout
            }
            // Only the first missing view, checked in the order app bar, intro, content, is named,
            // and its resource name is appended to the exception message.
            val missingId = root.resources.getResourceName(missingViewId)
            throw NullPointerException(StringLookup.lookup(12602) + missingId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The icon color is set before setContent, so the first composition already reads the
        // black icon resource.
        appBarViewModel.iconColor.value = ThemeColor.ResourceColor.BlackRes
        // The binding is non-null here because onCreateView either assigned it or threw.
        val composeView = binding!!.composeView
        composeView.visibility = View.VISIBLE
        composeView.setContent {
            TimelineAppBar(
                backgroundColor = appBarViewModel.backgroundColor.value,
                iconColor = appBarViewModel.iconColor.value,
                moduleName = ModuleName.Profile
            )
        }

        // The dialog goes into the content container, the same id checked in onCreateView, and is
        // shown through this fragment's child fragment manager.
        navigator.showDialog(childFragmentManager, R.id.statementHomeLayout)
    }
}
