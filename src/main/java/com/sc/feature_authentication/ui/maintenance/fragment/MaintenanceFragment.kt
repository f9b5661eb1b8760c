/*
 * Shows MaintenanceScreen inside a navigation-component fragment. The header and description come
 * from the fragment's navigation arguments, and the screen's button acts through this fragment's
 * NavController.
 */
package com.sc.feature_authentication.ui.maintenance.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.feature_authentication.ui.maintenance.MaintenanceScreen
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import ui.maintenance.MaintenanceFragmentArgs
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController

class MaintenanceFragment : Fragment() {

    /**
     * navArgs() builds the arguments lazily from the fragment's arguments bundle on first access.
     * Here that first access happens during composition, after the fragment has been created.
     */
    private val args: MaintenanceFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return FragmentInsetsComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setContent {
                ProtonComposeTheme {
                    // ProvideWindowInsets supplies the inset values that systemBarsPadding in
                    // MaintenanceScreen reads. Passing consumeWindowInsets = false leaves the
                    // insets available to other views as well.
                    ProvideWindowInsets(consumeWindowInsets = false) {

                       MaintenanceScreen(header = args.header, errorDesc = args.errorDesc, onClick = {
                           findNavController().popBackStack()
                       })
                    }
                }
            }
        }
    }

}
