/*
 * Shows the account filter as a full-screen dialog that hosts a bottom-sheet scaffold, and picks a
 * loading, loaded or failure panel from the view model's ui state. AccountsFilterContent is the
 * entry point. It clears the view model's filter when clearFilter turns true, and only while
 * showDialog is true does it collect uiState and wrap the matching panel in AccountsFilterDialog.
 * In the loaded case, an AccountFilterRepository built from the loaded groups holds the user's
 * edits. Save copies them into the view model, passes the built filter state to the caller,
 * records analytics and then dismisses. The loading and failure panels share one card layout: a
 * rounded card anchored at the bottom.
 */
package com.sc.feature_insights.ui.component.accountFilter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.sc.core_config.LocalStringProvider
import com.sc.feature_notifications.ui.myRM.CircularIndicatorProgress
import com.sc.ui.proton.dialog.FullScreenDialog
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import dimens.Dimens.iconSize
import eqwhbtf.an_2
import app.insights.filter.AccountFilterRepository
import kotlinx.coroutines.launch
import app.localization.CommonStrings
import app.theme.ThemeColor.ThemeAttrColor
import app.theme3.Typography.bodyMediumMuted
import app.theme3.Typography.cardTitle
import unnamed.OperationAnalyticsID
import androidx.compose.ui.semantics.testTag

/**
 * A full-width tappable footer with a thin divider and a centred label. enabled switches off the
 * click handling and also turns the label from the normal text colour to light grey, so both
 * always agree.
 */
@Composable
fun AccountsDialogBottom(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: String,
    onClick: () -> Unit
) = Box(
    modifier = modifier
        .clickable(enabled = enabled, onClick = onClick)
        .semantics {
            testTag = an_2.a(43787)
        }
        .background(color = ThemeAttrColor.GlobalBackgroundColorSecondaryAttr.composeColor())
) {
    // Box stacks its children from the top, so this 0.3dp divider lies along the top edge inside
    // the text's 21dp top padding and does not push the label down.
    Divider(
        modifier = Modifier.fillMaxWidth(),
        color = ThemeAttrColor.GlobalDividerColorAttr.composeColor(),
        thickness = 0.3.dp
    )
    // The card title style is merged with centre alignment, so only the alignment changes and the
    // font, size and weight come from cardTitle.
    Text(
        modifier = modifier.fillMaxWidth().padding(vertical = 21.dp),
        text = text,
        color = if (enabled) ThemeAttrColor.GlobalTextColorAttr.composeColor()
        else ThemeAttrColor.GlobalColorGreyLightestAttr.composeColor(),
        style = cardTitle.merge(TextStyle(textAlign = TextAlign.Center))
    )
}

@Composable
fun AccountsFilterContent(
    showDialog: Boolean,
    clearFilter: Boolean,
    accountsFilterViewModel: AccountsFilterViewModel,
    onDismiss: () -> Unit,
    onAccountsFilter: (AccountsFilterState) -> Unit,
) {
    // This scope belongs to the composition, so the clear and save coroutines launched from it are
    // cancelled if this composable leaves the composition.
    val scope = rememberCoroutineScope()

    // Keyed on clearFilter, the effect runs on first composition and again only when the value
    // changes. A parent that keeps passing true therefore clears once, and it must pass false and
    // then true to clear again.
    DisposableEffect(key1 = clearFilter) {
        if (clearFilter) {
            scope.launch {
                accountsFilterViewModel.clearFilter()
            }
        }
        // Nothing needs releasing here, because the launched job belongs to scope and not to the
        // effect.
        onDispose { }
    }

    // When showDialog is false nothing below is composed, so the remembered repository is dropped
    // and reopening builds a new one from the latest loaded groups.
    if (showDialog) {
        // Any state other than loading or loaded goes to the else branch and shows the failure
        // panel.
        when (val uiState = accountsFilterViewModel.uiState.collectAsState().value) {
            is AccountsFilterResult.LoadingAccountsState -> AccountsFilterDialog(
                onDismiss = onDismiss,
                content = { AccountsFilterLoadingContent() },
            )

            is AccountsFilterResult.LoadedAccountsState -> {
                // We scoped the accountsFilterState to the bottom sheet in order to reset the state while the bottom sheet is closed.
                val accountsFilterState = remember {
                    // This remember has no key, so a later LoadedAccountsState emitted while the
                    // sheet is open does not replace the groups the repository started with.
                    AccountFilterRepository(
                        accountsState = uiState.accountsByGroup,
                    )
                }

                AccountsFilterDialog(
                    onDismiss = onDismiss,
                    content = {
                        AccountsFilterLoadedContent(
                            manager = accountsFilterState,
                            onCloseDialog = {
                                // Record the cross exit
                                accountsFilterViewModel.analytics.sendPage(
                                    OperationAnalyticsID.TransactionListAccountFilteringCrossExit.value
                                )
                                onDismiss()
                            },
                            onSaveFilter = {
                                scope.launch {
                                    // The view model's map is emptied and refilled instead of
                                    // being reassigned, so it keeps the same instance and ends up
                                    // holding exactly the repository's groups.
                                    val updatedAccountsByGroup =
                                        accountsFilterState.accountsByCategory
                                    accountsFilterViewModel.accountsByGroup.clear()
                                    accountsFilterViewModel.accountsByGroup.putAll(
                                        updatedAccountsByGroup
                                    )
                                    // The caller receives the built filter state only after the
                                    // view model's groups are updated, and the dialog is dismissed
                                    // last, after both analytics calls.
                                    onAccountsFilter(accountsFilterState.buildFilterState())
                                    // The data value is set before the save page is sent.
                                    accountsFilterViewModel.analytics.setDataValue(
                                        an_2.a(10017),
                                        an_2.a(10018)
                                    )
                                    accountsFilterViewModel.analytics.sendPage(
                                        OperationAnalyticsID.TransactionListAccountFilteringSave.value
                                    )
                                    onDismiss()
                                }
                            }
                        )
                    }
                )
            }

            else -> {
                // In the failure panel, the OK button simply dismisses the dialog, and no retry is
                // offered.
                AccountsFilterDialog(
                    onDismiss = onDismiss,
                    content = {
                        AccountsFilterLoadFailedContent(onConfirm = onDismiss)
                    },
                )
            }

        }
    }
}

/**
 * By default, back press dismisses the dialog but a tap outside does not. The scaffold's sheet is
 * empty and its background transparent, so each panel fills the dialog and places its own card at
 * the bottom.
 */
@Composable
fun AccountsFilterDialog(
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = false,
    onDismiss: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    FullScreenDialog(
        DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = dismissOnClickOutside,
        ),
        onDismiss,
    ) {
        BottomSheetScaffold(
            sheetContent = {},
            backgroundColor = Color.Transparent,
            content = { content() }
        )
    }
}

@Composable
fun AccountsFilterLoadFailedContent(
    onConfirm: () -> Unit = {},
) {
    // padding comes before clip, and clip before background. The card is therefore inset 10dp from
    // each side and then rounded, and the background is painted only inside the 32dp corners.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = 30.dp
            )
            .background(color = Color.Transparent)
            .semantics {
                testTag = an_2.a(3096)
            }
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp)
                .clip(RoundedCornerShape(32.dp))
                .background(color = ThemeAttrColor.GlobalBackgroundColorSecondaryAttr.composeColor()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The spacers give the card its vertical rhythm: 36dp above the icon, 18dp above the
            // title, 12dp above the message and 30dp above the button.
            Spacer(modifier = Modifier.height(36.dp))
            // Cross Icon
            ProtonIcon(
                icon = ProtonIcons.XCircle,
                color = ThemeAttrColor.GlobalColorRedAttr,
                size = iconSize
            )
            Spacer(modifier = Modifier.height(18.dp))
            // Both texts come from the local string provider using keys from an_2.a: the title in
            // red card-title style, and the message below it in muted body style.
            Text(
                text = LocalStringProvider.current.getString(an_2.a(5150), null),
                color = ThemeAttrColor.GlobalColorRedAttr.composeColor(),
                style = cardTitle,
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = LocalStringProvider.current.getString(an_2.a(5151), null),
                color = ThemeAttrColor.GlobalTextColorAttr.composeColor(),
                style = bodyMediumMuted,
            )
            Spacer(modifier = Modifier.height(30.dp))
            // The OK button fills the card's width, and its own divider separates it from the
            // message.
            AccountsDialogBottom(
                text = CommonStrings.CommonButtons.okButton(),
                onClick = onConfirm
            )
        }
    }
}

/**
 * Uses the same bottom card as the failure panel, but with a fixed height of 106dp and a centred
 * spinner.
 */
@Composable
fun AccountsFilterLoadingContent() {
    val primaryColor = ThemeAttrColor.GlobalColorBlueAttr.composeColor()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 30.dp)
            .background(color = Color.Transparent)
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(106.dp)
                .padding(start = 10.dp, end = 10.dp)
                .clip(RoundedCornerShape(32.dp))
                .background(color = ThemeAttrColor.GlobalBackgroundColorSecondaryAttr.composeColor())
        ) {
            // The colour list fades from fully transparent to solid primary and back to
            // transparent, and the progress bar receives it as its arc colours.
            val defaultProgressArcJoint =
                listOf(primaryColor.copy(alpha = 0.0f), primaryColor, primaryColor.copy(alpha = 0.0f))
            CircularIndicatorProgress(
                modifier = Modifier.size(26.dp).align(Alignment.Center),
                colors = defaultProgressArcJoint,
                strokeWidth = 5.dp,
            )
        }
    }
}
