/*
 * Renders the spend-analysis account filter bar: a label followed by one of two controls. When no
 * account filter is active it shows a link-style text with a funnel icon; when a filter is active
 * it shows a rounded chip with the filter title and a clear icon. FilterByEntryPointContent
 * chooses between the two based on the entry-point state. Both controls open the account filter
 * dialog by setting a remembered flag and asking the view model to load accounts.
 * AccountsFilterContent is always composed below the bar and reads that flag; applying a selection
 * goes back through the state's onStateChange callback.
 */
package com.sc.feature_insights.ui.spendanalysis

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.icons2.IconSizes as IconSize
import app.theme.ThemeColor
import app.theme3.Typography
import com.sc.core_config.LocalTranslations
import com.sc.feature_insights.ui.component.accountFilter.AccountsFilterContent
import com.sc.feature_insights.ui.component.accountFilter.AccountsFilterEntryPoint
import com.sc.feature_insights.ui.component.accountFilter.AccountsFilterEntryPointState
import com.sc.feature_insights.ui.component.accountFilter.AccountsFilterViewModel
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.util.drawDashedLineBottom
import strings.StringLookup

/**
 * The whole row, text and icon together, is a single click target. It is aligned to the end of the
 * caller's Box, so with a full-width modifier it sits at the right edge. Test tags are looked up
 * by numeric key through StringLookup.
 */
@Composable
fun AllAccountsSelectedContent(
    modifier: Modifier = Modifier,
    onEntryPointClick: () -> Unit,
    showText: String,
) {
    Box(modifier = modifier) {
        Row(
            modifier = Modifier
                .clickable { onEntryPointClick() }
                .align(Alignment.CenterEnd)
                .semantics {
                    testTag = StringLookup.get(33519)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The text and its dashed underline use the same blue theme colour, so they read as
            // one link.
            Text(
                text = showText,
                modifier = Modifier
                    .drawDashedLineBottom(1f, color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor())
                    .semantics {
                        testTag = StringLookup.get(27155)
                    },
                color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor(),
                style = Typography.bodySmall
            )
            Spacer(modifier = Modifier.size(5.dp))
            ProtonIcon(
                icon = ProtonIcons.Funnel,
                size = IconSize.medium,
                color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr,
                modifier = Modifier.semantics {
                    testTag = StringLookup.get(27149)
                }
            )
        }
    }
}

/**
 * Unlike the all-accounts variant, this chip has two separate click targets: the text calls
 * onEntryPointClick and the X icon calls onClearFilter. onClearFilter defaults to a no-op.
 */
@Composable
fun FilterAccountsSelectedContent(
    modifier: Modifier = Modifier,
    onEntryPointClick: () -> Unit,
    onClearFilter: () -> Unit = {},
    showText: String,
) {
    Box(modifier = modifier) {
        Row(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.CenterEnd)
                .semantics {
                    testTag = StringLookup.get(43274)
                }
                .background(
                    color = ThemeColor.ThemeAttrColor.GlobalColorBlueLightestAttr.composeColor(),
                    shape = RoundedCornerShape(20.dp)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The Row has no padding of its own, so 10 dp spacers at both ends keep the content
            // off the rounded background's edges.
            Spacer(modifier = Modifier.size(10.dp))
            // A non-filling weight of 0.86 lets a long title shrink and ellipsize on one line
            // instead of pushing the clear icon out of the chip. Because fill is false, a short
            // title stays only as wide as its content.
            Text(
                text = showText,
                modifier = Modifier
                    .weight(.86f, false)
                    .clickable { onEntryPointClick() }
                    .padding(vertical = 4.dp),
                color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = Typography.bodySmall.merge(TextStyle(textAlign = TextAlign.Center))
            )
            Spacer(modifier = Modifier.size(5.dp))
            ProtonIcon(
                icon = ProtonIcons.XSolid,
                size = IconSize.medium,
                color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr,
                modifier = Modifier
                    .semantics {
                        testTag = StringLookup.get(18475)
                    }
                    .clickable { onClearFilter() }
                    .wrapContentSize()
            )
            Spacer(modifier = Modifier.size(10.dp))
        }
    }
}


/**
 * The entry point defaults to AllAccountsEntryPoint, and the view model comes from viewModel().
 * showDialog and isAllAccounts are remembered, so they survive recomposition.
 */
@Composable
fun FilterByEntryPointContent(
    accountsFilterEntryPointState: AccountsFilterEntryPoint = AccountsFilterEntryPointState.AllAccounts(),
    accountsFilterViewModel: AccountsFilterViewModel = viewModel()
) {
    val showDialog: MutableState<Boolean> = remember {
        mutableStateOf(false)
    }
    val isAllAccounts: MutableState<Boolean> = remember {
        mutableStateOf(false)
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .padding(horizontal = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically

    ) {
        Text(
            text = LocalTranslations.current.getString(StringLookup.get(38556), null),
            modifier = Modifier
                .wrapContentWidth()
                .semantics {
                    testTag = StringLookup.get(31307)
                },
            style = Typography.bodySmallBold,
            color = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr.composeColor(),
        )

        // isAllAccounts is written during composition on every pass. It therefore reflects the
        // current entry-point type before AccountsFilterContent below reads it.
        if (accountsFilterEntryPointState is AccountsFilterEntryPointState.FilterAccounts) {
            isAllAccounts.value = false
            Spacer(modifier = Modifier.size(10.dp))
            // The clear icon is wired straight to the state's onApply, so clearing runs that
            // callback without opening the dialog.
            FilterAccountsSelectedContent(
                modifier = Modifier.fillMaxWidth(),
                showText = accountsFilterEntryPointState.title,
                onEntryPointClick = {
                    showDialog.value = true
                    accountsFilterViewModel.getAccountsForFilter()
                },
                onClearFilter = accountsFilterEntryPointState.onApply
            )
        } else {
            isAllAccounts.value = true
            // Both branches run the same two actions, getAccountsForFilter and setting showDialog
            // to true, only in a different order.
            AllAccountsSelectedContent(
                modifier = Modifier.fillMaxWidth(),
                showText = accountsFilterEntryPointState.title,
                onEntryPointClick = {
                    accountsFilterViewModel.getAccountsForFilter()
                    showDialog.value = true
                }
            )
        }
    }
    // This composable is always in the tree; whether the dialog is visible depends only on
    // showDialog. onDismiss just closes it, while onAccountsFilter passes the chosen result to the
    // entry-point state's onStateChange.
    AccountsFilterContent(
        showDialog = showDialog.value,
        clearFilter = isAllAccounts.value,
        accountsFilterViewModel = accountsFilterViewModel,
        onDismiss = { showDialog.value = false },
        onAccountsFilter = accountsFilterEntryPointState.onStateChange
    )
}
