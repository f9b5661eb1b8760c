/*
 * Renders the review step shown before a bill payee is saved. A popup screen holds a heading and a
 * scrollable list with one PayeeDetailRow per summary item, with the BottomNavigation footer pinned
 * below the list. The caller owns the data and all three callbacks. The only state kept here is
 * the list's scroll position. Closing the popup calls close, and the two buttons call back and
 * save.
 */
package com.sc.feature_payments.add_payee.bill

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_payments.add_payee.BottomNavigation
import com.sc.feature_payments.ui.payee_details.PayeeDetailRow
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.popupscreen.PopupScreen
import com.sc.ui_components.summary.UISummaryItemEntity
import crypto.StringLookup
import app.core.locals.CoreConfigLocals
import app.theme.ThemeColor
import app.theme3.Typography

/**
 * Items render in list order. An empty itemList still shows the heading and the buttons. The
 * callbacks are never invoked directly here; they are only handed to the popup and the buttons.
 */
@NoCoverageGenerated
@Composable
internal fun AddDalnoToReviewPage(
    itemList: List<UISummaryItemEntity>,
    close: () -> Unit,
    back: () -> Unit,
    save: () -> Unit,
) {
    // The Scaffold's padding is applied to the popup's modifier so the content stays inside the
    // area the Scaffold leaves free.
    Scaffold { paddingValues ->
        PopupScreen(
            title = CoreConfigLocals.localStrings.current.resolve(StringLookup.get(18849), null),
            onCloseClick = close,
            modifier = Modifier.fillMaxSize().padding(paddingValues),
        ) {
            // With SpaceBetween and a weighted first child, the list fills the top and the buttons
            // sit at the bottom edge.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // weight(1f) gives the list all the height the buttons leave over. Because
                // verticalScroll comes after the padding, a long list scrolls inside the padded
                // area while the buttons stay visible.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 20.dp)
                        .padding(top = 42.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                ) {
                    Text(
                        text = CoreConfigLocals.localStrings.current.resolve(StringLookup.get(24481), null),
                        style = Typography.sectionTitle,
                    )
                    Spacer(modifier = Modifier.height(18.dp))
                    // The rows are not keyed, so duplicate items simply appear twice.
                    itemList.forEach {
                        // An item with a null protonIcon falls back to ProtonIcons.User. The label
                        // and value are passed through unchanged.
                        PayeeDetailRow(
                            it.protonIcon ?: ProtonIcons.User,
                            it.label,
                            it.value,
                        )
                    }
                }

                // The button text is resolved from the string table; the save button is always
                // enabled.
                BottomNavigation(
                    saveButtonLabel = CoreConfigLocals.localStrings.current.resolve(StringLookup.get(24482), null),
                    onBackAction = back,
                    onSaveAction = save,
                    isButtonEnable = true,
                )
            }
        }
    }
}
