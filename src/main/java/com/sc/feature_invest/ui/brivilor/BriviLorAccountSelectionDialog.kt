/*
 * Fragment hosting the Compose account chooser for invest power, behind the authentication base
 * class. Koin's sharedViewModel scopes BriviLorViewModel to the hosting activity, so a
 * selection made here updates state that other fragments using that scope see.
 */
package com.sc.feature_invest.ui.brivilor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BriviLorAccountSelectionDialog : AuthenticationRequiredFragment() {
    internal val viewModel: BriviLorViewModel by sharedViewModel()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is built in code rather than inflated, and MATCH_PARENT in both directions
        // makes the chooser fill its container.
        return FragmentInsetsComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setContent {
                ProtonComposeTheme {
                    ProvideWindowInsets(false) {

                        ChooseAccountDialogScreen(
                            viewModel,
                            {
                                // The fragment removes itself before navigateBack runs; this
                                // callback serves both a completed selection and the goBack
                                // action.
                                parentFragmentManager.commit {
                                    remove(this@BriviLorAccountSelectionDialog)
                                }
                                viewModel.navigateBack()
                            })

                    }

                }
            }
        }
    }
}
