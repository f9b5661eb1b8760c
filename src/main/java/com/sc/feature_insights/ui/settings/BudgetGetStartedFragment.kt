/*
 * Wraps the budget get-started Compose screen in a fragment view, setting the system bar colour
 * and applying the Proton theme before it draws. The screen's two callbacks use the injected
 * InsightsInnerNavigationActions: next pops this screen and then opens the budget setting screen,
 * while close only pops.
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
import com.sc.feature_insights.navigation.InsightsInnerNavigationActions
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import org.koin.android.ext.android.inject

class BudgetGetStartedFragment : Fragment() {

    /**
     * Koin resolves this lazily on first access, which happens only when one of the screen
     * callbacks runs.
     */
    private val navigationActions by inject<InsightsInnerNavigationActions>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentInsetsComposeView(requireContext()).apply {
            setContent {
                val systemUiController = rememberSystemUiController()
                systemUiController.setSystemBarsColor(
                    ThemeColor.ResourceColor.WhiteLightRes.composeColor(),
                    true,
                )
                // Passing false leaves the window insets unconsumed by this provider.
                ProvideWindowInsets(false) {
                    ProtonComposeTheme {
                            // Popping before navigating takes this screen off the back stack, so
                            // leaving the setting screen does not return here.
                            BudgetGetStaredScreen(
                                navigationToBudgeSetting = {
                                    navigationActions.popBackStack()
                                    navigationActions.goToBudgetSettingScreen()
                                },
                                onClose = {
                                    navigationActions.popBackStack()
                                },
                            )
                    }
                }
            }
        }
    }

}
