/*
 * Hosts the profile UI in a fragment by returning a ComposeView. The view's content is wrapped in
 * the Proton theme, and LocalFragment provides this fragment to the composables below.
 */
package com.sc.feature_profile.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import app.fragment.BaseFragment
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.compose.LocalFragment
import org.koin.core.component.KoinComponent

class ProfileFragment : BaseFragment(), KoinComponent {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext throws if the fragment is not attached, and onCreateView is called while
        // it is attached.
        return ComposeView(requireContext()).apply {
            setContent {
                ProtonComposeTheme {
                    // The label this@ProfileFragment is needed because a plain this inside apply
                    // would be the ComposeView.
                    CompositionLocalProvider(LocalFragment provides this@ProfileFragment) {
                        profileFragmentContent()
                    }
                }
            }
        }
    }
}
