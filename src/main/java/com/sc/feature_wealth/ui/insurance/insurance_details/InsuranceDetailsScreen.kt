/*
 * Renders the insurance policy details screen from an observed UI state. It shows a loading
 * indicator while the state is Initial, the policy's key–value list with a notes footer when it is
 * Loaded, and an error panel for any other value, including null. InsuranceDetailsScreen picks the
 * branch and passes the loaded entity, the caller's key–value builder, the notes navigation
 * callback and the shared scroll state on to InsurancePolicyDetailsScreen. A remembered
 * errorTracked flag makes the error analytics event fire once per error episode, and each
 * successful load resets it.
 */
package com.sc.feature_wealth.ui.insurance.insurance_details

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.core_config.LocalStringResolver as Translator
import com.sc.core_model.entities.InsuranceDetailsEntity
import com.sc.feature_wealth.ui.viewmodel.InsuranceDetailsUiState
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.error.InScreenError
import com.sc.ui_components.footer.FooterTextViewWithClickableTextAndIcon
import com.sc.ui_components.item.ItemWithKeyAndValue
import com.sc.ui_components.item.KeyValueCardItem
import com.sc.ui_components.loadingScreen.LoadingScreen
import com.sc.ui_utils.extensions.rememberViewInterpolNestedScrollConnection
import eqwhbtf.an_2
import app.i18n.translate
import app.carousel.KeyValuePairEntity
import androidx.compose.ui.layout.ContentScale
import app.theme.ThemeColor
import app.analytics4.trackEventWithAppKey as trackEvent
import unnamed.OperationAnalyticsID

@Composable
fun InsuranceDetailsScreen(
    insuranceDetailsUiState: State<InsuranceDetailsUiState?>,
    createKeyValuePairsForInsurancePolicyDetails: (insuranceEntity: InsuranceDetailsEntity?) -> List<KeyValuePairEntity>?,
    goToInsuranceDetailsNotesScreen: () -> Unit,
    verticalScrollState: ScrollState
) {

    // Remembered so the flag survives recomposition. Without it, every recomposition of the error
    // branch would send another analytics event. The flag lasts only while this composable stays
    // in the composition.
    var errorTracked by remember { mutableStateOf(false) }

    // Reading value subscribes this composable to the State, so each new UI state recomposes it. A
    // null value falls to the else branch and shows the error panel.
    when (val state = insuranceDetailsUiState.value) {
        is InsuranceDetailsUiState.Initial -> {
            LoadingScreen(
                modifier = Modifier.padding(
                    top = 33.dp
                ),
                ContentScale.FillWidth
            )
        }

        is InsuranceDetailsUiState.Loaded -> {
            // Clearing the flag here means a failure after a successful load is reported again.
            // For example, the sequence error, Loaded, error sends two events, while error, error
            // sends one.
            errorTracked = false

            InsurancePolicyDetailsScreen(
                insuranceDetailsEntity = state.entity,
                createKeyValuePairsForInsurancePolicyDetails = createKeyValuePairsForInsurancePolicyDetails,
                goToInsuranceDetailsNotesScreen = goToInsuranceDetailsNotesScreen,
                verticalScrollState = verticalScrollState
            )
        }

        else -> {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = 15.dp, top = 33.dp, end = 15.dp
                    ), verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Report the error screen once until content is loaded again
                if (!errorTracked) {
                    // The flag is set before tracking, and the write triggers another composition.
                    // On that pass the check fails, so trackEvent is not called a second time for
                    // the same episode.
                    errorTracked = true
                    trackEvent(
                        AppKey.InsuranceL2Error.value,
                        OperationAnalyticsID.navigation.value,
                        translate(an_2.a(15306)),
                        translate(an_2.a(15307)),
                        translate(an_2.a(15308))
                    )
                }

                // The panel is drawn on every composition of the error branch, whether or not the
                // event has already been tracked.
                InScreenError(
                    modifier = Modifier
                        .wrapContentSize()
                        .testTag(an_2.a(15309)),
                    message = Translator.current.resolve(an_2.a(15310), null),
                    backgroundColor = ThemeColor.Palette.WhiteLighter.color(),
                )
            }
        }
    }
}

@Composable
fun InsurancePolicyDetailsScreen(
    insuranceDetailsEntity: InsuranceDetailsEntity?,
    createKeyValuePairsForInsurancePolicyDetails: (insuranceEntity: InsuranceDetailsEntity?) -> List<KeyValuePairEntity>?,
    goToInsuranceDetailsNotesScreen: () -> Unit,
    verticalScrollState: ScrollState
) {
    // The connection from rememberViewInterpolNestedScrollConnection takes part in nested
    // scrolling with the verticalScroll column below.
    Surface(
        modifier = Modifier.nestedScroll(rememberViewInterpolNestedScrollConnection()),
        color = ThemeColor.Palette.WhiteLight.color()
    ) {
        // The scroll state is owned by the caller, so the scroll position survives this composable
        // leaving and re-entering composition as long as the caller keeps the same ScrollState.
        Column(
            Modifier
                .testTag(an_2.a(20555))
                .fillMaxSize()
                .verticalScroll(verticalScrollState), verticalArrangement = Arrangement.Top
        ) {

            // The builder runs on each recomposition and may receive a null entity. It may also
            // return null, which is passed straight to KeyValueCardItem.
            ItemWithKeyAndValue(
                content = {
                    // Key Value Pairs
                    KeyValueCardItem(
                        createKeyValuePairsForInsurancePolicyDetails(insuranceDetailsEntity).orEmpty()
                    )
                }
            )

            Spacer(modifier = Modifier.height(30.dp))

            // The 30dp spacer above and the 10dp spacer below set the divider apart from both the
            // list and the footer.
            Divider(
                modifier = Modifier.padding(
                    horizontal = 15.dp
                ), color = ThemeColor.Palette.WhiteLighter.color(),
                thickness = 1.dp
            )
            Spacer(modifier = Modifier.height(10.dp))

            // Tapping the link text calls goToInsuranceDetailsNotesScreen, which is the only way
            // this screen leads to the notes screen.
            FooterTextViewWithClickableTextAndIcon(
                footerText = Translator.current.resolve(an_2.a(20556), null),
                hyperLinkText = Translator.current.resolve(an_2.a(20557), null),
                icon = ProtonIcons.Lightbulb,
                onClick = { goToInsuranceDetailsNotesScreen() }
            )

            // Trailing space keeps the footer off the bottom edge when the column is scrolled to
            // its end.
            Spacer(modifier = Modifier.height(43.dp))
        }
    }
}
