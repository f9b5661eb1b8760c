/*
 * Shows the settings screen for one profile section taken from the navigation arguments: a toolbar
 * with a throttled back icon and the section title, a row of quick actions, and a grouped list of
 * nested items. onViewCreated gives the section to the view model, drops one field when remote
 * config is enabled, picks the quick action that starts selected, and calls selectItem. The
 * Compose content reads selectedIndex and selectedSubItems from the view model. Taps write back to
 * the view model or go through its navigator, route provider and other helpers.
 */
package com.sc.feature_profile.ui.profile.settings_configuration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.navArgs
import app.settings.args.SettingsAndConfigurationFragmentArgs
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_profile.R
import app.domain.fields.NestedItem
import com.sc.ui.proton.theme.FontSize
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui.proton.theme.ProtonFontFamily
import com.sc.ui_components.FragmentInsetsComposeView
import com.sc.ui_components.ToolBarLocals
import eqwhbtf.an_2
import app.domain.fields.LinkedItem
import kotlinx.coroutines.delay
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.theme.ThemeColor
import unnamed.OperationAnalyticsID
import unnamed.ProtonAnalytics

class SettingsAndConfigurationFragment : AuthenticationRequiredFragment() {

    /**
     * Koin resolves this lazily on first access, so the back callback, the composable and
     * onViewCreated all share one instance.
     */
    val viewModel: SettingsAndConfigurationViewModel by viewModel()
    /**
     * Reads the fragment's arguments lazily; the navArgs delegate throws if the fragment was
     * created without an arguments bundle.
     */
    private val navArgs: SettingsAndConfigurationFragmentArgs by navArgs()

    @NoCoverageGenerated
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is bound to this fragment's lifecycle and is enabled from the start, so
        // system back always goes to the navigator rather than the default pop. Unlike the toolbar
        // icon, this path sends no analytics event.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.navigator.navigateBack()
                }
            }
        )
    }

    @Composable
    private fun SettingsContent() {
        val selectedSection = navArgs.profileServicesSection
        val menus by viewModel.selectedSubItems.collectAsState(initial = emptyList())
        Column {
            Row(
                modifier = Modifier
                    .background(
                        ThemeColor.ResourceColor.ToolbarBackgroundRes.composeColor(),
                        RectangleShape
                    )
                    .fillMaxWidth()
                    .padding(top = 48.dp)
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_nav_back),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 15.dp)
                        .composed {
                            // Click lock for the back icon. Keying LaunchedEffect on it restarts
                            // the effect every time it flips, so each accepted tap starts exactly
                            // one release timer.
                            var clicked by remember { mutableStateOf(false) }
                            // Releases the click lock once the throttle delay has passed
                            LaunchedEffect(clicked) {
                                if (clicked) {
                                    // For example, with taps at 0 ms, 300 ms and 600 ms, the first
                                    // is handled, the second is ignored, and the third is handled
                                    // because the lock was released at 500 ms.
                                    delay(500L)
                                    clicked = false
                                }
                            }
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) {
                                // Ignores repeated taps while the click lock is held
                                if (!clicked) {
                                    clicked = true
                                    ProtonAnalytics.trackOperationFields(
                                        OperationAnalyticsID.SettingsAndConfigurationBackCTA
                                    )
                                    viewModel.navigator.navigateBack()
                                }
                            }
                        },
                    tint = ThemeColor.ResourceColor.BlackRes.composeColor()
                )

                Spacer(modifier = Modifier.width(11.dp))
                Text(
                    text = selectedSection.name?.let {
                        ToolBarLocals.LocalTranslator.current.translate(it, null)
                    } ?: an_2.a(19195),
                    fontSize = FontSize.L.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = ProtonFontFamily
                )
            }

            // Quick actions are the section's fields, which onViewCreated may already have
            // filtered.
            QuickActionScroll(
                selectedIndex = viewModel.selectedIndex.value,
                quickActions = selectedSection.fields as List<NestedItem>
            ) {
                // The index must be set before selectItem runs so the view model acts on the newly
                // tapped action.
                viewModel.selectedIndex.value = it
                viewModel.selectItem()
            }
            Divider(
                modifier = Modifier
                    .height(1.dp)
                    .background(ThemeColor.ResourceColor.WhiteLighter1Res.composeColor())
            )

            // menus is an empty list until selectedSubItems emits. The tracked name is the first
            // menu entry whose link matches the tapped link, or screenName when none matches.
            GroupedListOfNestedItems(
                nestedItems = menus,
                onClick = {
                    val screenName = an_2.a(35149)
                    val selectedName =
                        menus.find { nested -> nested.link == it }?.name ?: screenName
                    viewModel.trackSelection(selectedName, screenName)
                    when (it) {
                        // Each branch compares the tapped link against a fixed value and sends it
                        // to a dedicated handler instead of deep-link navigation.
                        an_2.a(35159) -> {
                            ProtonAnalytics.trackOperationFields(
                                OperationAnalyticsID.DailyLimitStart
                            )
                            viewModel.routeProvider.goToTransferLimit()
                        }

                        an_2.a(35158) -> {
                            viewModel.routeProvider.goToSCPaySetting()
                        }

                        an_2.a(35157) -> {
                            viewModel.featureGate.openFeature()
                        }

                        // Passes the screen name value, not the tapped link.
                        an_2.a(35156) -> viewModel.settingsRepository.updateSetting(
                            screenName,
                        )

                        an_2.a(35150) -> {
                            viewModel.showOpenBankingDialog()
                        }

                        else -> {
                            // Any link without a dedicated branch goes to deep-link navigation.
                            viewModel.navigateWithDeepLink(it)
                        }
                    }
                },
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view fills its parent; the theme wraps the window-insets provider, which wraps the
        // screen content.
        return FragmentInsetsComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setContent {
                ProtonComposeTheme {
                    ProvideWindowInsets {
                        SettingsContent()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val section = navArgs.profileServicesSection
        // The view model keeps a reference to the navigation section, and the filter below changes
        // the fields through that reference.
        viewModel.selectedSection = section
        // The comparison with true treats a null result the same as disabled.
        if (viewModel.remoteConfig.isEnabled() == true) {
            viewModel.selectedSection.fields =
                section.fields.filter { it.name != an_2.a(9909) }
        }

        // Works out the default item from the unfiltered navigation section and the optional
        // selected service item.
        val defaultItem = viewModel.getSelectedItem(
            navArgs.profileServicesSection,
            navArgs.selectedServiceItem
        )

        // Every field must be a NestedItem or the cast throws. If several names match, the last
        // index wins; if none match, selectedIndex keeps its current value.
        navArgs.profileServicesSection.fields.forEachIndexed { index: Int, nestedItem: LinkedItem ->
            if (defaultItem.name ==
                (nestedItem as NestedItem).name
            ) {
                viewModel.selectedIndex.value = index
            }
        }

        // Runs once the index is settled, so the first load uses the default item's position.
        viewModel.selectItem()
    }
}
