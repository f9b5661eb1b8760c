/*
 * Renders the insurance card of the wealth screen as an expandable card whose header shows a title
 * and, only when the view model holds policies, a subtitle built from the policy count. The body
 * always opens with a portfolio review row and closes with a discover note, and both log an
 * analytics action before calling the caller's callback. Between them it lists either every policy
 * or, when the view model reports insurance errors, an in-screen message for each error that
 * carries a message key. A tap on a policy first passes the feature provider's block check, then
 * tells the caller and writes the selected portfolio index back to the view model.
 */
package com.sc.feature_wealth.ui.section

import analytics.trackEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.sc.core_config.LocalStringResolver
import com.sc.core_model.entities.PolicyDetailEntity
import com.sc.core_utils.FeatureProvider
import com.sc.feature_wealth.ui.insurance.headers.InsuranceHeaderNitro7
import com.sc.feature_wealth.ui.insurance.items.InsuranceItemNitro7
import com.sc.feature_wealth.ui.insurance.items.ReviewInsuranceRowItemNitro7
import com.sc.feature_wealth.ui.viewmodel.WealthViewModel
import com.sc.ui_components.UIVersion
import com.sc.ui_components.accordion_view.ExpandableCardWithModifier
import com.sc.ui_components.error.InScreenError
import com.sc.ui_components.item.NoteItemNitro7
import com.sc.ui_components.motifier.topShadow
import eqwhbtf.an_2
import app.i18n.translate
import org.koin.androidx.compose.get
import org.koin.core.qualifier.named
import palette.cardBorderColor
import app.theme.ThemeColor.ResourceColor
import unnamed.OperationAnalyticsID

/**
 * The header writes the card's current expanded flag into isExpendedState each time it composes,
 * so the caller can read it. privacyMode goes only to the header, while humpProductName is what
 * the policy rows receive as their privacy flag.
 */
@Composable
fun InsuranceSection(
    modifier: Modifier = Modifier,
    model: WealthViewModel,
    isExpendedState: MutableState<Boolean>,
    featureProvider: FeatureProvider = get(named(an_2.a(7506))),
    leftIndicatorColors: List<Color>,
    privacyMode: Boolean = false,
    humpProductName: Boolean,
    onInsuranceItemClicked: (PolicyDetailEntity) -> Unit,
    onBancaInsurancePortfolioClicked: () -> Unit,
    onDiscoverInsuranceClicked: () -> Unit,
    onArrowClick: () -> Unit = {}
) {

    // Makes sure the insurance error is reported to analytics only once while errors are shown.
    val reportedError = remember { mutableStateOf(false) }

    // The card starts collapsed, and its expansion is tracked through isExpendedState. Tapping the
    // card and tapping the arrow both call the same onArrowClick.
    ExpandableCardWithModifier(
        modifier = modifier,
        expanded = false,
        backgroundColor = ResourceColor.CardBackgroundRes,
        showShadow = false,
        borderColor = cardBorderColor,
        expandedState = isExpendedState,
        cornerRadius = 16.dp,
        onClick = { onArrowClick() },
        showArrow = true,
        onArrowClick = { onArrowClick() },
        header = { expanded ->
            isExpendedState.value = expanded
            val title = LocalStringResolver.current.resolve(an_2.a(12712), null)
            val subtitle = when {
                // With no policies the subtitle is null, so the header shows no count.
                model.policies.isNotEmpty() -> {
                    // The policy count is passed as a named argument for the resolved string, so
                    // three policies supply the value 3.
                    LocalStringResolver.current.resolve(an_2.a(12714), mapOf(an_2.a(12713) to model.policies.size))
                }

                else -> null
            }
            InsuranceHeaderNitro7(
                sectionName = title,
                noOfPolicies = subtitle,
                leftIndicatorColors = leftIndicatorColors,
                privacyMode = privacyMode,
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .background(Color(0xFFD5FFF0), RectangleShape)
                    .topShadow()
                    .padding(start = 16.dp, end = 16.dp, bottom = 15.dp)
            ) {

                ReviewInsuranceRowItemNitro7(
                    onClick = {
                        model.getAnalytics().trackAction(OperationAnalyticsID.InsurancePortfolioSSOCTA.value)
                        onBancaInsurancePortfolioClicked()
                    },
                )

                // Errors take precedence: one error hides every policy, even when policies are
                // loaded.
                if (model.insuranceErrors.isEmpty()) {
                    // Clearing the flag here means errors that come back later are reported again.
                    reportedError.value = false
                    model.policies.forEach { policy ->
                        InsuranceItemNitro7(
                            policyName = policy.productName,
                            policyNumber = policy.policyNumber,
                            policyExpiryDate = policy.policyExpiryDate,
                            policyType = policy.type,
                            humpProductName = humpProductName,
                            onClick = {
                                if (featureProvider.isBlocked()) {
                                    // While blocked, the caller is not notified and the selected
                                    // index stays unchanged.
                                    featureProvider.showDefaultBlockDialog()
                                } else {
                                    // The callback runs before selectedPortfolioId is updated, so
                                    // it still sees the previous selection.
                                    onInsuranceItemClicked(policy)
                                    // indexOf returns the first equal element, so with three
                                    // distinct policies a tap on the third stores 2.
                                    model.selectedPortfolioId = if (model.policies.size == 1) {
                                        0
                                    } else {
                                        model.policies.indexOf(policy)
                                    }.toString()
                                }
                            },
                        )
                        // The gap follows every row, including the last one.
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                } else {
                    if (!reportedError.value) {
                        // The flag is set before tracking, so a recomposition with errors still
                        // present does not send the event again.
                        reportedError.value = true

                        trackEvent(
                            event = OperationAnalyticsID.InsuranceError.value,
                            category = translate(key = an_2.a(12735)),
                            action = translate(key = an_2.a(12736)),
                            label = translate(key = an_2.a(12737)),
                        )
                    }

                    // An error whose errorMsgKey is null renders nothing and adds no spacer.
                    model.insuranceErrors.forEach { error ->
                        error.errorMsgKey?.let {
                            InScreenError(
                                modifier = Modifier.testTag(an_2.a(12738)),
                                message = translate(it),
                                backgroundColor = ResourceColor.WhiteLighterRes.composeColor(),
                            )

                            Spacer(modifier = Modifier.height(11.dp))
                        }
                    }
                }

                // The note appears in both branches, whether or not there are errors.
                NoteItemNitro7(
                    modifier = Modifier.testTag(an_2.a(12739)),
                    textModifier = Modifier.padding(top = 5.dp, bottom = 8.dp),
                    text = LocalStringResolver.current.resolve(an_2.a(12740), null),
                    onClicked = {
                        model.getAnalytics().trackAction(OperationAnalyticsID.InsureSSOCTA.value)
                        onDiscoverInsuranceClicked()
                    },
                )
            }
        },
        uiVersion = UIVersion.Nitro7,
    )
}
