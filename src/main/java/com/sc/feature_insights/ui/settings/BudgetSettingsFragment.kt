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
import app.theme.ThemeColor
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.sc.ui.proton.theme.ProtonComposeTheme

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
            // The status bar in the page's colour with dark icons, then the themed screen inside
            // window insets that are not consumed.
            setContent {
                rememberSystemUiController().setStatusBarColor(ThemeColor.ResourceColor.WhiteLightRes.composeColor(), true)
                ProvideWindowInsets(false, false) { ProtonComposeTheme { BudgetSettingScreen() } }
            }
        }
    }
}
