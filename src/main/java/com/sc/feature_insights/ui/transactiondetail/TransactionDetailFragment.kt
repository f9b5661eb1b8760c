/*
 * Hosts the transaction detail Compose screen inside a fragment: onCreateView builds a
 * FragmentInsetsComposeView, applies system bar colours, provides window insets and the theme,
 * then renders TransactionDetailScreen with this fragment's NavController.
 */
package com.sc.feature_insights.ui.transactiondetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.theme.ThemeColor.ThemeAttrColor
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView

class TransactionDetailFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = FragmentInsetsComposeView(requireContext())
        // The NavController is looked up once here, outside setContent, and handed to the
        // composable as a parameter; findNavController throws if the fragment is not hosted by a
        // navigation host.
        val navController = findNavController()
        view.setContent {
            rememberSystemUiController().setSystemBarsColor(
                ThemeAttrColor.GlobalBackgroundColorSecondaryAttr.composeColor(),
                true
            )
            // With consumeWindowInsets = false the insets are left unconsumed, so other views
            // still receive them.
            ProvideWindowInsets(
                consumeWindowInsets = false,
            ) {
                ProtonComposeTheme {
                    TransactionDetailScreen(navController = navController)
                }
            }
        }
        return view
    }
}
