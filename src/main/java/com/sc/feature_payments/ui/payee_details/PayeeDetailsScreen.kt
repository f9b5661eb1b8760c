/*
 * Shows the selected payee's details in a full-screen popup, with a bottom button that passes that
 * payee to a transfer callback. The screen observes the view model's uiState to drive the popup's
 * loading indicator and to choose between two error bottom sheets. Each sheet's dismiss hands
 * PayeeDetailsScreenState.Initial back to the same uiState holder. PayeeFields picks one detail
 * layout by payee kind, and every layout is built from PayeeDetailRow entries made of an icon, a
 * label and a value.
 */
package com.sc.feature_payments.ui.payee_details

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.sc.core_config.LocalLocalization
import com.sc.core_utils.NoCoverageGenerated
import com.sc.core_utils.hasContent
import com.sc.feature_payments.domain.entities.PayeeEntity
import com.sc.feature_payments.ui.component.BottomButtonElement
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialog
import com.sc.ui_components.popupscreen.PopupScreen
import app.icons2.IconSizes
import app.payee.getDisplayName
import eqwhbtf.an_2
import com.sc.retail.logger.Logger as AppLogger
import com.sc.core_config.LocalAppStrings
import app.theme.ThemeColor
import app.theme3.Typography as ProtonTypography

/**
 * The default elementState builds a holder from the same model. Only the international layout
 * receives it, and callers may pass null instead.
 */
@Composable
@NoCoverageGenerated
internal fun PayeeDetailsScreen(
    model: PayeeDetailsViewModel,
    transferToPayee: (PayeeEntity) -> Unit,
    close: () -> Unit,
    elementState: PayeeDetailsLoadingHolder? = PayeeDetailsLoadingHolder(model),
) {
    // observeAsState turns the LiveData into Compose state, so each new state recomposes the
    // screen. If the LiveData holds no value yet, the state is null and all three flags below are
    // false, so no dialog appears.
    val uiState = model.uiState.observeAsState()
    // Each flag is an equality test against one state, so at most one of them is true in any
    // composition.
    val isLoading = uiState.value == PayeeDetailsScreenState.Loading
    val isEmpty = uiState.value == PayeeDetailsScreenState.Empty
    val isReady = uiState.value == PayeeDetailsScreenState.Ready

    // The popup cannot be cancelled. Back navigation only calls close, leaving uiState untouched.
    PopupScreen(
        title = LocalLocalization.current.getString(an_2.a(2433), null),
        loading = isLoading,
        onCloseClick = close,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            // The payee is read once here, and both the detail fields and the bottom bar depend on
            // it. When it is null the body stays empty and no transfer button is shown.
            val payee = model.selectedPayee.value
            // The weight makes this column take the height left over in the parent Column, so the
            // bottom bar stays below the details.
            Column(modifier = Modifier.weight(1f, fill = true)) {
                payee?.let { currentPayee ->
                    model.selectedPayee.value?.firstValidTypeFromTags()?.let {
                        AppLogger.e(an_2.a(25920) + it.lowercase() + an_2.a(25921))
                    }
                    PayeeFields(currentPayee, elementState)
                }
            }
            // The lambda captures the non-null payee, so the transfer callback never receives
            // null.
            payee?.let {
                BottomBar(
                    transferToPayee = { transferToPayee(it) },
                )
            }
        }
    }

    // The Empty state shows an error sheet with a title. Dismissing it passes Initial to the
    // uiState holder, and the sheet is drawn only while uiState equals Empty.
    if (isEmpty) {
        ProtonBottomSheetDialog(
            modifier = Modifier.testTag(an_2.a(2434)),
            icon = ProtonIcons.XCircle,
            title = LocalLocalization.current.getString(an_2.a(2435), null),
            mode = DialogMode.Error,
            message = LocalLocalization.current.getString(an_2.a(2436), null),
            onDismiss = {
                model.uiState.value = PayeeDetailsScreenState.Initial
            },
        )
    }

    // The Ready state shows a second error sheet, which has no title but the same dismiss
    // behaviour.
    if (isReady) {
        ProtonBottomSheetDialog(
            modifier = Modifier.testTag(an_2.a(2437)),
            icon = ProtonIcons.XCircle,
            mode = DialogMode.Error,
            message = LocalLocalization.current.getString(an_2.a(2438), null),
            onDismiss = {
                model.uiState.value = PayeeDetailsScreenState.Initial
            },
        )
    }
}

/**
 * The click handler is remembered with transferToPayee as its key, so the handler is rebuilt only
 * when a different callback instance arrives.
 */
@Composable
private fun BottomBar(
    transferToPayee: () -> Unit,
) {
    BottomButtonElement(
        text = LocalAppStrings.current.getString(an_2.a(2439), null),
        isLoading = false,
        isEnabled = true,
        onClick = remember(transferToPayee) { { transferToPayee() } },
    )
}

@Composable
private fun PayeeFields(
    entity: PayeeEntity,
    elementState: PayeeDetailsLoadingHolder?,
) {
    Box(
        modifier = Modifier.fillMaxSize(1f).background(ThemeColor.Base.Surface.composeColor()),
    ) {
        Column(
            modifier = Modifier
                .padding(30.dp, 30.dp, 30.dp, if (entity.isInternationalPayee) 10.dp else 30.dp)
                .verticalScroll(rememberScrollState()),
        ) {
            // Branch order matters here. A payee flagged as both international and biller gets the
            // international layout. A payee that is none of international, biller or local renders
            // an empty box.
            when {
                entity.isInternationalPayee -> elementState?.let {
                    InternationalPayeeDetailColumn(
                        firstName = entity.firstName,
                        lastName = entity.lastName,
                        accountType = entity.accountType,
                        accountNumber = entity.accountNumber,
                        elementState = it
                    )
                }

                entity.isBiller -> {
                    BillerDetailColumn(
                        merchantType = entity.accountTypeCode,
                        merchantName = entity.name,
                        billType = entity.billerType ?: an_2.a(2440),
                        displayName = entity.getDisplayName(),
                        accountNumber = entity.accountNumber
                    )
                }

                else -> {
                    if (entity.isLocalPayee) {
                        LocalPayeeDetailsInfoRow(
                            payeeBank = entity.bank,
                            payeeName = entity.name,
                            accountNumber = entity.accountNumber,
                            nickName = entity.nickName ?: an_2.a(2440)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Emits four rows straight into the caller's Column with no validity checks. Empty strings
 * therefore still produce a labelled row, unlike the filtered biller rows.
 */
@Composable
@NoCoverageGenerated
fun LocalPayeeDetailsInfoRow(
    payeeBank: String,
    payeeName: String,
    accountNumber: String,
    nickName: String,
) {
    PayeeDetailRow(
        icon = ProtonIcons.Bank,
        label = LocalAppStrings.current.getString(an_2.a(2423), null),
        value = payeeBank,
    )
    PayeeDetailRow(
        icon = ProtonIcons.User,
        label = LocalAppStrings.current.getString(an_2.a(2424), null),
        value = payeeName,
    )
    PayeeDetailRow(
        icon = ProtonIcons.UserCircleGear,
        label = LocalAppStrings.current.getString(an_2.a(2425), null),
        value = accountNumber,
    )
    PayeeDetailRow(
        icon = ProtonIcons.UserGear,
        label = LocalAppStrings.current.getString(an_2.a(2426), null),
        value = nickName,
    )
}

@Composable
@NoCoverageGenerated
fun BillerDetailColumn(
    merchantType: String,
    merchantName: String,
    billType: String,
    displayName: String,
    accountNumber: String,
) {
    // The merchant type, merchant name and bill type rows appear only when hasContent accepts
    // their value. The account number and display name rows are always shown. For example, a
    // biller with a valid name and an invalid type gets four rows instead of five.
    Column {
        if (merchantType.hasContent()) {
            PayeeDetailRow(
                icon = ProtonIcons.Storefront,
                label = LocalAppStrings.current.getString(an_2.a(2414), null),
                value = merchantType,
            )
        }
        if (merchantName.hasContent()) {
            PayeeDetailRow(
                icon = ProtonIcons.User,
                label = LocalAppStrings.current.getString(an_2.a(2415), null),
                value = merchantName,
            )
        }
        if (billType.hasContent()) {
            PayeeDetailRow(
                icon = ProtonIcons.Receipt,
                label = LocalAppStrings.current.getString(an_2.a(2416), null),
                value = billType,
            )
        }
        PayeeDetailRow(
            icon = ProtonIcons.UserCircleGear,
            label = LocalAppStrings.current.getString(an_2.a(2417), null),
            value = accountNumber,
        )
        PayeeDetailRow(
            icon = ProtonIcons.UserGear,
            label = LocalAppStrings.current.getString(an_2.a(2418), null),
            value = displayName,
        )
    }
}

@Composable
@NoCoverageGenerated
fun PayeeDetailRow(
    icon: ProtonIcons,
    label: String,
    value: String,
) {
    // Each row places the icon on the left and a column holding the label above the value to its
    // right.
    Row(modifier = Modifier.padding(top = 25.dp).fillMaxWidth()) {
        ProtonIcon(
            icon = icon,
            modifier = Modifier.size(24.dp),
            color = ThemeColor.Base.Primary,
            size = IconSizes.defaultSize,
        )
        Column(
            modifier = Modifier.padding(10.dp, 2.dp),
        ) {
            // The label takes the label colour and typography and sits above the value. The value
            // uses only the detailValue style, so its colour comes from that style or the
            // surrounding defaults.
            Text(
                text = label,
                modifier = Modifier.padding(bottom = 4.dp),
                color = ThemeColor.Base.Hint.composeColor(),
                style = ProtonTypography.label,
            )
            Text(
                text = value,
                style = ProtonTypography.body,
            )
        }
    }
}
