/*
 * Renders an account filter sheet that lets the user tick whole categories or single accounts and
 * then apply the filter. The top-level composable anchors the sheet to the bottom of the screen.
 * AccountsContent holds two Compose states copied from the AccountFilterManager: the flat item
 * list and the filter state. Every checkbox change travels up from AccountItem through
 * AccountsLoadedContent to one handler. That handler rewrites the manager's categories map, logs
 * an analytics event and then re-reads both states, so the list and the apply button's enabled
 * flag follow the manager.
 */
package com.sc.feature_insights.ui.component.accountFilter

import unnamed.OperationAnalyticsID
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import colors.ProtonColors
import com.sc.core_config.LocalCopyManager
import com.sc.ui.proton.button.ProtonButton
import com.sc.ui.proton.theme.FontSize
import com.sc.ui.proton.theme.ProtonFontFamily
import eqwhbtf.an_2
import kotlinx.coroutines.launch
import typography.ProtonTypography
import app.insights.filter.AccountListItem as AccountFilterItem
import app.insights.filter.AccountFilterRepository as AccountFilterManager

/**
 * Fills the available space with a transparent box and aligns the sheet to its bottom edge, 30dp
 * above it; the title is a copy string looked up by key.
 */
@Composable
fun AccountsFilterLoadedContent(
    manager: AccountFilterManager,
    onCloseDialog: () -> Unit = {},
    onSaveFilter: () -> Unit = {},
) {
    Box(
        modifier = Modifier
            .padding(bottom = 30.dp)
            .fillMaxSize()
            .background(Color.Transparent)
    ) {
        AccountsContent(
            modifier = Modifier.align(Alignment.BottomCenter),
            title = LocalCopyManager.current.getCopy(an_2.a(41321), null),
            manager = manager,
            onCloseDialog = onCloseDialog,
            onSaveFilter = onSaveFilter,
        )
    }
}

/**
 * Builds the sheet as a rounded column holding the title bar, a scrolling list and the apply
 * button; owns the handler that changes the manager's selection.
 */
@Composable
fun AccountsContent(
    modifier: Modifier = Modifier,
    title: String,
    manager: AccountFilterManager,
    onCloseDialog: () -> Unit = {},
    onSaveFilter: () -> Unit = {}
) {
    // Screen height in dp, kept as a float so the list height cap can be scaled from it.
    val screenHeight = LocalConfiguration.current.screenHeightDp.toFloat()

    // Remembered across recompositions and set once from the manager; only the check handler below
    // refreshes it, so a manager change made anywhere else is not shown until that handler runs.
    var items by remember { mutableStateOf(manager.buildAccountItems()) }
    // Kept as a MutableState rather than a delegated var, so reads and writes go through .value;
    // the apply button's enabled flag is derived from it.
    var accountsFilterState = remember { mutableStateOf(manager.buildFilterState()) }

    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 5.dp, end = 5.dp)
            .clip(RoundedCornerShape(32.dp))
            .background(ProtonColors.Token.DialogBackground.color())
    ) {
        AccountsDialogTitle(
            title = title,
            onCloseDialog = onCloseDialog
        )

        // Runs each toggle in the composition's coroutine scope. The order matters: it updates the
        // manager's categories map first, then logs analytics, then re-reads items and filter
        // state, so the re-read sees the new selection.
        val onItemCheckedChange: (AccountFilterItem) -> Unit = {
            coroutineScope.launch {
                // A Category toggle sets selected on every account in the matching category, e.g.
                // unticking a category of three accounts maps all three to selected=false. An
                // Account toggle changes only the entry with the same accountKey. If no category
                // key has a matching type, nothing changes.
                when (it) {
                    is AccountFilterItem.Category -> manager.accountsByCategory.keys.firstOrNull { category ->
                        category.type == it.type
                    }?.let { matchedKey ->
                        manager.accountsByCategory.replace(
                            matchedKey,
                            manager.accountsByCategory[matchedKey]!!
                                .map { account ->
                                    account.copy(isSelected = it.isSelected)
                                }
                        )
                    }
                    is AccountFilterItem.Account -> {
                        // Finds the category key whose type equals the item's type; the
                        // lambda parameter is that key, not a flag.
                        manager.accountsByCategory.keys.firstOrNull { isSelected ->
                            isSelected.type == it.type
                        }?.let { matchedKey ->
                            manager.accountsByCategory.replace(
                                matchedKey,
                                manager.accountsByCategory[matchedKey]!!
                                    .map { account ->
                                        if (account.accountKey == it.accountKey) {
                                            // Each changed account is a copy with the new flag;
                                            // the whole list is swapped into the map under the
                                            // same key.
                                            account.copy(isSelected = it.isSelected)
                                        } else {
                                            // Accounts with any other key go back unchanged, so
                                            // their selection is kept.
                                            account
                                        }
                                    }
                            )
                        }
                    }
                }
                // The event text is the item title followed by one of two suffixes, picked by the
                // new checked value.
                val event = it.showText + if (it.isSelected) an_2.a(39860) else an_2.a(39861)
                // The attribute is set before trackOperation so the attribute is in place when the
                // toggle operation is tracked.
                manager.analytics.setDataValue(an_2.a(39862), event)
                manager.analytics.sendPage(
                    OperationAnalyticsID.TransactionListAccountFilteringToggle.value
                )

                // Reassigning the state objects is what triggers recomposition; without these two
                // lines the checkboxes and the button would keep showing the old selection.
                items = manager.buildAccountItems()
                accountsFilterState.value = manager.buildFilterState()
            }
        }

        // Caps the list at 60% of the screen, e.g. 800dp screen height gives at most 480dp, so the
        // title and button stay visible while the list scrolls.
        AccountsLoadedContent(
            modifier = Modifier
                .heightIn(max = (screenHeight * 0.6f).dp)
                .padding(start = 10.dp, end = 10.dp),
            accountItems = items,
            onCheckedChange = onItemCheckedChange
        )

        // The button is enabled only while the filter state holds at least one selected account,
        // so an empty filter cannot be applied.
        AccountsDialogBottom(
            enabled = accountsFilterState.value.selectedAccounts.isNotEmpty(),
            text = LocalCopyManager.current.getCopy(an_2.a(41318), null),
            onClick = onSaveFilter
        )
    }
}

/**
 * Centers an optional title and pins a transparent close button to the right edge of the same row.
 */
@Composable
fun AccountsDialogTitle(
    modifier: Modifier = Modifier,
    title: String? = null,
    onCloseDialog: () -> Unit
) {
    val titleColor = ProtonColors.Token.TextPrimary.color()
    Box(
        modifier = modifier
            .padding(vertical = 10.dp)
            .wrapContentHeight()
            .fillMaxWidth()
    ) {
        // When title is null, only the close button is drawn.
        title?.let {
            Text(
                modifier = Modifier
                    .align(Alignment.Center)
                    .wrapContentWidth(),
                text = it,
                color = titleColor,
                lineHeight = 21.sp,
                style = ProtonTypography.title
            )
        }
        ProtonButton(
            modifier = Modifier.align(Alignment.CenterEnd),
            backgroundColor = Color.Transparent,
            onClick = onCloseDialog
        ) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
    }
}

/**
 * Shows the items 10dp apart and turns each checkbox change into a new item carrying the checked
 * value.
 */
@Composable
fun AccountsLoadedContent(
    modifier: Modifier = Modifier,
    accountItems: List<AccountFilterItem>,
    onCheckedChange: (AccountFilterItem) -> Unit
) {
    // The full-width base comes first and the caller's modifier is appended, so the caller's
    // height cap and padding apply on top of it.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth(1f)
            .then(modifier),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // The index is used only to spot the last row. A toggled item is rebuilt with every field
        // copied and only isSelected set to the new value, and that new item is sent up instead of
        // the original.
        itemsIndexed(accountItems) { index, item ->
            AccountItem(
                showText = item.showText,
                showLostOrStolenText = item.lostOrStolenNoticeMessage,
                isCategory = item is AccountFilterItem.Category,
                isLatestItem = accountItems.lastIndex == index,
                isChecked = item.isSelected,
                onCheckedChange = { checked ->
                    onCheckedChange(
                        when (item) {
                            is AccountFilterItem.Category -> AccountFilterItem.Category(
                                showText = item.showText,
                                type = item.type,
                                lostOrStolenNoticeMessage = item.lostOrStolenNoticeMessage,
                                isSelected = checked
                            )
                            is AccountFilterItem.Account -> AccountFilterItem.Account(
                                accountKey = item.accountKey,
                                showText = item.showText,
                                type = item.type,
                                lostOrStolenNoticeMessage = item.lostOrStolenNoticeMessage,
                                isSelected = checked
                            )
                        }
                    )
                }
            )
        }
    }
}

/**
 * Draws one selectable row with a label, an optional secondary line and a checkbox, plus trailing
 * space after the last row.
 */
@Composable
fun AccountItem(
    showText: String,
    showLostOrStolenText: String,
    isCategory: Boolean,
    isLatestItem: Boolean,
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier
    ) {
        // Tapping anywhere on the row sends the inverse of isChecked, while the checkbox passes
        // its own new value; both reach the same callback.
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .clip(RoundedCornerShape(6.dp))
                .clickable(
                    onClick = {
                        onCheckedChange(!isChecked)
                    }
                )
                .background(ProtonColors.Token.Surface.color()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Texts
            Column(
                modifier = Modifier
                    .padding(
                        start = 15.dp,
                        top = 15.dp,
                        bottom = 15.dp
                    )
                    .weight(1f, true),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Center
            ) {
                // Category rows get a bold medium-size style to set them apart from plain account
                // rows, which use body text.
                val textStyle = if (isCategory) {
                    TextStyle(
                        fontSize = FontSize.M.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = ProtonFontFamily
                    )
                } else {
                    ProtonTypography.body
                }

                Text(
                    text = showText,
                    style = textStyle,
                    color = ProtonColors.Token.TextPrimary.color()
                )

                // The secondary line is shown only for a non-empty string and carries a test tag
                // so tests can find it.
                if (showLostOrStolenText.isNotEmpty()) {
                    Text(
                        modifier = Modifier.semantics(mergeDescendants = false) {
                            testTag = an_2.a(36051)
                        },
                        text = showLostOrStolenText,
                        color = ProtonColors.Token.TextSecondary.color(),
                        fontSize = FontSize.M.sp,
                        style = ProtonTypography.caption,
                    )
                }
            }
            // Check
            Checkbox(
                checked = isChecked,
                onCheckedChange = onCheckedChange,
                colors = CheckboxDefaults.colors(
                    checkedColor = ProtonColors.Token.CheckboxChecked.color(),
                    uncheckedColor = ProtonColors.Token.CheckboxUnchecked.color(),
                    checkmarkColor = ProtonColors.Token.Surface.color()
                )
            )
        }
        // After the last row a 32dp spacer is added, so the end of the list keeps a gap below its
        // final item.
        if (isLatestItem) {
            Spacer(modifier = Modifier
                .fillMaxWidth(1f)
                .height(32.dp))
        }
    }
}
