/*
 * Renders the payments dashboard header as a vertical column: a title, a row of hero icons, a set
 * of quick actions, and then either a service-unavailable notice or the full-banking invitation.
 * Taps on heroes and quick actions go to the view model. Some taps record an analytics operation
 * and navigate directly. Others only set a selected label and switch one of the caller's
 * MutableState flags to true. Both icon rows are disabled under the same two view-model conditions
 * that choose the bottom panel.
 */
package com.sc.feature_payments.dashboard.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.sc.core_model.entities.QuickActions
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_payments.dashboard.ui.HeroIcon
import com.sc.feature_payments.dashboard.ui.PaymentsDashboardViewModel
import com.sc.ui_components.feature.enjoyfullbanking.EnjoyFullBankingService
import com.sc.ui_utils.extensions.testTagAndContentDescription
import app.ui.buildIndexUrl
import payment.dashboard.PaymentDashboardHeroUIState
import payments.dashboard.PaymentsDashboardDefaults
import strings.StringLookup
import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields
import java.util.Date

/**
 * The three MutableState flags belong to the caller. This function only ever sets them to true and
 * never resets them. titleBackgroundColor is used as the background of the title.
 */
@NoCoverageGenerated
@Composable
fun DashboardHeader(
    modifier: Modifier = Modifier,
    model: PaymentsDashboardViewModel,
    showPayBillOptionDialog: MutableState<Boolean>,
    showSCPayDialog: MutableState<Boolean>,
    titleBackgroundColor: Long,
    showTopUpOptionDialog: MutableState<Boolean>
) = Column(modifier = modifier) {

    DashBoardHeaderTitle(
        modifier = Modifier.background(Color(titleBackgroundColor.toULong()), RectangleShape),
    )

    HeroIconElements(
        modifier = Modifier,
        heroList = HeroIcon.values().map {
            // One item is built per HeroIcon constant, in declaration order. The constant's name
            // becomes the contentDescription, and onItemClick below picks its branch by comparing
            // the received string with HeroIcon names. A string that matches no branch does
            // nothing.
            PaymentDashboardHeroUIState(
                heroTitle = it.labelKey,
                heroIcon = it.icon.id,
                heroCode = it.name
            )
        },
        onIconClick = { heroName ->
            if (heroName == HeroIcon.PayBillsCreditCards.name) {
                // This branch changes only the label and the dialog flag. It records no analytics
                // and opens no screen.
                model.setSelectedLabel(labelToSet = StringLookup.decode(9213))
                showPayBillOptionDialog.value = true
            } else if (heroName == HeroIcon.OwnAccountTransfer.name) {
                // The analytics operation is recorded first, then the label is set, then the
                // own-account transfer screen opens.
                model.trackOperation(OperationAnalyticsID.MenuTransferOwnAccounts.value)
                model.setSelectedLabel(labelToSet = StringLookup.decode(9214))
                model.navigator.goToBetweenMyAccountsTransfer()
            } else if (heroName == HeroIcon.SCPayFpsLocalTransfer.name) {
                model.setSelectedLabel(labelToSet = StringLookup.decode(9215))
                showSCPayDialog.value = true

            } else if (heroName == HeroIcon.InternationalCrossBorderTransfer.name) {
                // Unlike the other heroes, this one hands its label straight to
                // openInternationalTransfer instead of calling setSelectedLabel.
                model.openInternationalTransfer(operationName = StringLookup.decode(9216))
            } else if (heroName == HeroIcon.QRCash.name) {
                model.trackOperation(OperationAnalyticsID.MenuQRCash.value)
                model.setSelectedLabel(labelToSet = StringLookup.decode(9217))
                model.navigator.goToQRCash()
            } else if (heroName == HeroIcon.TopUpMobileWallets.name) {
                model.setSelectedLabel(labelToSet = StringLookup.decode(9218))
                showTopUpOptionDialog.value = true
            }
        },
        enabled = !(model.shouldShowEnjoyFullBanking() || model.isServiceNotAvailable())
    )

    // The actions come from the shared quickActions list. Only ScanPay, AddMoney and ELaisee are
    // handled, and the else branch silently ignores any other action.
    QuickActionElements(
        modifier = Modifier.testTagAndContentDescription(StringLookup.decode(9100)),
        onClick = { action ->
            when (action) {
                QuickActions.ScanPay -> {
                    // ScanPay records two analytics operations, in this order, before opening the
                    // scan screen.
                    model.trackOperation(OperationAnalyticsID.PaymentScanPay.value)
                    model.trackOperation(OperationAnalyticsID.ScanAndPayCTA.value)
                    model.navigator.goToScanAndPay()
                }

                QuickActions.AddMoney -> {
                    model.trackOperation(OperationAnalyticsID.AddMoneyCTA.value)
                    model.navigator.goToAddMoney()
                }

                QuickActions.ELaisee -> {
                    model.trackOperation(OperationAnalyticsID.ELaiseeCTA.value)
                    // ELaisee navigates through the current dashboard actions of
                    // innerNavigationActions rather than through paymentsNavigation.
                    model.innerNavigationActions.value.dashboardActions.goToELaisee()
                }

                else -> Unit
            }
        },
        enabled = !(model.shouldShowEnjoyFullBanking() || model.isServiceNotAvailable()),
        quickActions = PaymentsDashboardDefaults.quickActions
    )

    // The first matching branch wins. When the service is unavailable, the notice shows even if
    // the full-banking condition also holds. When neither condition holds, nothing is drawn below
    // the quick actions.
    when {
        model.isServiceNotAvailable() -> {
            ServiceNotAvailable(
                modifier = Modifier.padding(15.dp)
            )
        }

        model.shouldShowEnjoyFullBanking() -> {
            EnjoyFullBankingService(
                modifier = Modifier.padding(15.dp),
                fullBanking = {
                    OperationAnalyticsID.OpenOrRegisterOpenAccount.trackOperationFields()
                    if (model.appConfig.value.featuresDiff?.personalUnifiedOnBoarding?.firstStep == true && model.appConfig.value.featuresDiff?.personalUnifiedOnBoarding?.secondStep == true) {
                        // This runs only when firstStep and secondStep are both exactly true. A
                        // null featuresDiff or personalUnifiedOnBoarding makes the check false, so
                        // the URL path is taken.
                        model.authenticationRouter.value.goToUnifiedOnBoardingETC()
                    } else {
                        // Otherwise open the onboarding page with the current time appended
                        model.wealthNavigator.value.openOffer(
                            model.appConfig.value.buildIndexUrl()
                                    + StringLookup.decode(9229) + Date().time
                        )
                    }
                },
                registerExperience = {
                    model.onEnjoyFullBankingSecondaryClick()
                }
            )
        }
    }
}
