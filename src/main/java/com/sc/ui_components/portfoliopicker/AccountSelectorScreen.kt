/*
 * Renders a popup that lists overdraft accounts as radio-button rows and reports the tapped
 * account through a callback. The list's scroll position decides the popup's background colour.
 * Selection lives with the caller: each row is checked only when it equals the passed-in
 * preselected account, so a tap changes nothing here until the caller passes a new
 * preSelectedAccount.
 */
package com.sc.ui_components.portfoliopicker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.sc.core_model.entities.OverdraftAccounts
import com.sc.ui.proton.radiobutton.ProtonRadioButton
import com.sc.ui_components.popupscreen.PopupScreenWithShimmerEffect
import extensions.isLastItemVisible
import strings.StringLookup
import app.theme3.Typography
import app.theme.ThemeColor

@Composable
fun AccountSelectorScreen(
    title: String,
    listOfAccounts: List<OverdraftAccounts>,
    preSelectedAccount: OverdraftAccounts?,
    onNewAccountSelected: (OverdraftAccounts?) -> Unit,
    onCloseClick: () -> Unit
) {

    val lazyListState = rememberLazyListState()
    var isListScrollable by remember { mutableStateOf(false) }
    // Starts on the primary background and keeps it until the effect below has measured the list.
    var backgroundColor by remember { mutableStateOf<ThemeColor>(ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr) }

    // The key is the measured item count, so the effect restarts whenever the list is measured with a new size
    val totalItemsCount by remember { derivedStateOf { lazyListState.layoutInfo.totalItemsCount } }
    LaunchedEffect(key1 = totalItemsCount) {
        // If the last item is not visible, the list is treated as scrollable and the popup
        // switches to the secondary background colour; once everything fits, it goes back to the
        // primary colour.
        isListScrollable = !lazyListState.isLastItemVisible()
        backgroundColor =
            if (isListScrollable) {
                ThemeColor.ThemeAttrColor.GlobalBackgroundColorSecondaryAttr
            } else {
                ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr
            }
    }

    // Loading is fixed to false, so the empty shimmer content is never shown.
    PopupScreenWithShimmerEffect(
        title = title,
        onCloseClick = onCloseClick,
        contentBackgroundColor = backgroundColor,
        loading = false,
        shimmerLoadingComposableItem = {}
    ) {
        Column(
            modifier = Modifier
        ) {
            // weight(1f) lets the list take the Column's remaining height, so longer lists scroll
            // inside the popup.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .background(ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor())
                    .semantics {
                        // The accessibility description comes from StringLookup by numeric id,
                        // like every other label in this file.
                        contentDescription = StringLookup.get(12132)
                    }
                    .padding(horizontal = 15.dp),
                state = lazyListState,
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // This empty item adds one 10.dp spacedBy gap above the first account. It also
                // counts in layoutInfo.totalItemsCount, so three accounts give a count of four.
                item {}
                items(listOfAccounts) { account ->
                    AccountsItem(
                        accountItem = account,
                        onNewAccountSelected = onNewAccountSelected,
                        isAccountSelected = (account == preSelectedAccount)
                    )
                }
            }
        }
    }
}

@Composable
fun AccountsItem(
    accountItem: OverdraftAccounts?,
    onNewAccountSelected: (OverdraftAccounts?) -> Unit,
    isAccountSelected: Boolean,
    modifier: Modifier = Modifier
) {

    // The whole row and the radio button both call onNewAccountSelected with the same item, so
    // tapping either one selects the account.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = ThemeColor.ThemeAttrColor.GlobalBackgroundColorSecondaryAttr.composeColor(),
                shape = RoundedCornerShape(6)
            )
            .semantics { contentDescription = StringLookup.get(5161) }
            .clickable(
                onClick = {
                    onNewAccountSelected(
                        accountItem
                    )
                },
            )
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The radio button only displays isAccountSelected. It keeps no checked state of its own.
        ProtonRadioButton(
            selected = isAccountSelected,
            onClick = {
                onNewAccountSelected(
                    accountItem
                )
            },

            modifier = Modifier.semantics { contentDescription = StringLookup.get(10419) }
        )

        Spacer(modifier = Modifier.width(10.dp))


        // Shows a looked-up fallback string when the item or its overdraftNumber is null.
        Text(
            modifier = modifier
                .fillMaxWidth(1f),
            text = accountItem?.overdraftNumber
                ?: StringLookup.get(27534),
            style = Typography.bodyMedium
        )
    }
}
