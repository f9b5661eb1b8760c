/*
 * Renders an international payee's details as icon rows, then a toggle text that expands to show
 * bank, address and contact rows. The composable reads two streams: payee status from the view
 * model's payeeEffectsFlow and an expanded flag from the holder's loading LiveData. When status is
 * Success, loaded payee data replaces the caller's arguments. The toggle's click handler flips the
 * view model's loading flag and asks for details while status is Idle. An Error status shows a
 * bottom sheet whose OK button resets both values. Loader draws the shimmer placeholder shown
 * while status is Loading.
 */
package com.sc.feature_payments.ui.payee_details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated
import com.sc.core_utils.hasContent
import com.sc.core_utils.orDefaultText
import com.sc.feature_payments.ui.pay_and_transfer.common.ShimmerLoader
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialogContent
import app.localization.CommonStrings
import app.core.locals.CoreConfigLocals.LocalCoreConfig
import strings.StringDecryptor
import app.theme.ThemeColor
import app.i18n.Translations
import app.theme3.Typography.bodySmall

/**
 * The caller's name, account type and account number are shown until a Success status arrives.
 * After that, every row reads from the loaded payee, and the extra rows appear only while
 * expanded.
 */
@Composable
@NoCoverageGenerated
fun InternationalPayeeDetailColumn(
    firstName: String?,
    lastName: String?,
    accountType: String?,
    accountNumber: String,
    elementState: PayeeDetailsLoadingHolder
) {
    val viewModel = elementState.viewModel
    // The value is collected as Compose state, so each new status recomposes the whole column.
    val state by viewModel.payeeEffectsFlow.collectAsState()
    // Before the LiveData emits anything, this is false, so the column starts collapsed.
    val expanded by elementState.loading.observeAsState(false)

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Loaded payee data takes precedence over the values passed in
        val firstNameValue = if (state is PayeeDetailsStatus.Success) {
            val payee = (state as PayeeDetailsStatus.Success).payee
            "${orDefaultText(payee.firstName)}${StringDecryptor.decrypt(41201)}${orDefaultText(payee.lastName)}"
        } else {
            "${orDefaultText(firstName)}${StringDecryptor.decrypt(41201)}${orDefaultText(lastName)}"
        }
        PayeeDetailRow(ProtonIcons.User, LocalCoreConfig.current.resolve(StringDecryptor.decrypt(41203)), firstNameValue)

        val currentAccountType = if (state is PayeeDetailsStatus.Success) {
            (state as PayeeDetailsStatus.Success).payee.accountType
        } else {
            accountType
        }
        // Matching is case-insensitive. Each of the two known codes maps to a translated label.
        // Any other value is shown as it is, and a null value shows fallback string 41206.
        val accType = when {
            currentAccountType?.equals(StringDecryptor.decrypt(41205), true) == true ->
                Translations.translate(StringDecryptor.decrypt(41207))
            currentAccountType?.equals(StringDecryptor.decrypt(41208), true) == true ->
                Translations.translate(StringDecryptor.decrypt(41209))
            else -> currentAccountType ?: StringDecryptor.decrypt(41206)
        }
        PayeeDetailRow(
            ProtonIcons.UserCircle,
            LocalCoreConfig.current.resolve(StringDecryptor.decrypt(41204)),
            accType
        )
        PayeeDetailRow(
            ProtonIcons.UserCircleGear,
            LocalCoreConfig.current.resolve(StringDecryptor.decrypt(41210)),
            if (state is PayeeDetailsStatus.Success) (state as PayeeDetailsStatus.Success).payee.accountNumber else accountNumber
        )
        // Expanded rows need both the flag and loaded data. If the flag is set while status is
        // still Loading or Idle, only the three base rows and the loader or toggle appear.
        if (expanded && state is PayeeDetailsStatus.Success) {
            (state as PayeeDetailsStatus.Success).payee.run {
                // A null branchInfo shows the single fallback string 41213. Otherwise,
                // listOfNotNull drops the clearing code or SWIFT entry when that field is null.
                // Country, bank name, city and branch are always included. For example, with no
                // clearing code but a SWIFT code, five lines are joined with the platform line
                // separator.
                val branchDetails = this.branchInfo?.run {
                    listOfNotNull(
                        "${Translations.translate(StringDecryptor.decrypt(41214))}${StringDecryptor.decrypt(41215)}${this.country}",
                        "${Translations.translate(StringDecryptor.decrypt(41216))}${StringDecryptor.decrypt(41215)}${this.bankName}",
                        "${Translations.translate(StringDecryptor.decrypt(41217))}${StringDecryptor.decrypt(41215)}${this.city}",
                        "${Translations.translate(StringDecryptor.decrypt(41218))}${StringDecryptor.decrypt(41215)}${this.branch}",
                        this.localClearingCode?.let {
                            // Clearing code label depends on the branch country
                            val clearingCodeLabel = when (countryCode) {
                                // countryCode resolves against the branchInfo receiver. These
                                // labels are used as decrypted, without Translations.translate,
                                // unlike the other entries. An unmatched country falls back to
                                // label 41226.
                                StringDecryptor.decrypt(41212) -> StringDecryptor.decrypt(41219)
                                StringDecryptor.decrypt(41220) -> StringDecryptor.decrypt(41221)
                                StringDecryptor.decrypt(41222) -> StringDecryptor.decrypt(41223)
                                StringDecryptor.decrypt(41224) -> StringDecryptor.decrypt(41225)
                                else -> StringDecryptor.decrypt(41226)
                            }
                            "$clearingCodeLabel${StringDecryptor.decrypt(41215)}$it"
                        },
                        this.swiftCode?.let { "${Translations.translate(StringDecryptor.decrypt(41227))}${StringDecryptor.decrypt(41215)}$it" },
                    ).joinToString(System.lineSeparator())
                } ?: StringDecryptor.decrypt(41213)

                PayeeDetailRow(
                    ProtonIcons.BankDetails,
                    LocalCoreConfig.current.resolve(StringDecryptor.decrypt(41211)),
                    branchDetails
                )

                // Optional rows such as this one are skipped entirely when hasContent returns
                // false, rather than shown with a placeholder.
                if (this.bankAccountType.hasContent()) {
                    PayeeDetailRow(
                        ProtonIcons.UserSquare,
                        LocalCoreConfig.current.resolve(StringDecryptor.decrypt(41229)),
                        this.bankAccountType
                    )
                }

                if (this.countryName.hasContent()) {
                    PayeeDetailRow(
                        ProtonIcons.GlobeHemisphereEast,
                        LocalCoreConfig.current.resolve(StringDecryptor.decrypt(41230)),
                        this.countryName
                    )
                }

                // The state row depends on the branch's country code, not on countryName. It uses
                // the same code as the first clearing-code case. A null state shows fallback
                // 41206.
                if (this.branchInfo?.countryCode == StringDecryptor.decrypt(41212)) {
                    PayeeDetailRow(
                        ProtonIcons.State,
                        LocalCoreConfig.current.resolve(StringDecryptor.decrypt(41231)),
                        this.state ?: StringDecryptor.decrypt(41206)
                    )
                }

                if (this.city.hasContent()) {
                    PayeeDetailRow(
                        ProtonIcons.MapPinLine,
                        LocalCoreConfig.current.resolve(StringDecryptor.decrypt(41232)),
                        this.city
                    )
                }

                // Address lines without content are removed before joining. The address row is
                // always shown, even when all three are filtered out and the joined text is empty.
                val addressLines = listOf(this.address1, this.address2, this.address3).filter { it.hasContent() }
                PayeeDetailRow(
                    ProtonIcons.Buildings,
                    LocalCoreConfig.current.resolve(StringDecryptor.decrypt(41233)),
                    addressLines.joinToString(StringDecryptor.decrypt(41234))
                )

                if (this.postCode.hasContent()) {
                    PayeeDetailRow(
                        ProtonIcons.EnvelopeSimple,
                        LocalCoreConfig.current.resolve(StringDecryptor.decrypt(41235)),
                        this.postCode
                    )
                }

                if (this.payeeEmail.hasContent()) {
                    PayeeDetailRow(
                        ProtonIcons.EnvelopeSimple,
                        LocalCoreConfig.current.resolve(StringDecryptor.decrypt(41236)),
                        this.payeeEmail
                    )
                }
            }
        }

        // While details load, the shimmer placeholder takes the place of the toggle text, so it
        // cannot be tapped again mid-request.
        if (state is PayeeDetailsStatus.Loading) {
            Loader()
        } else {
            // Label 41237 is shown only when expanded with loaded data. Every other case shows
            // 41238, including expanded with no data yet.
            Text(
                text = if (expanded && state is PayeeDetailsStatus.Success)
                    LocalCoreConfig.current.resolve(StringDecryptor.decrypt(41237))
                else
                    LocalCoreConfig.current.resolve(StringDecryptor.decrypt(41238)),
                modifier = Modifier
                    .padding(top = 30.dp)
                    .testTag(StringDecryptor.decrypt(41239))
                    .clickable {
                        // The new value is the opposite of the expanded flag read at this
                        // recomposition. The code relies on the holder's loading LiveData
                        // reflecting this change to toggle the view.
                        elementState.loading.value = !expanded
                        // Details are fetched on first expansion only
                        if (state is PayeeDetailsStatus.Idle) {
                            elementState.viewModel.getPayeeDetails()
                        }
                    },
                color = ThemeColor.ResourceColor.ThemeLightBlueRes.composeColor(),
                style = bodySmall
            )
        }
    }
    if (state is PayeeDetailsStatus.Error) {
        // The dialog sits outside the Column, so it is composed alongside the rows. Pressing OK
        // collapses the view and writes Idle to payeeEffects, which lets a later tap request the
        // details again.
        ProtonBottomSheetDialogContent(
            title = LocalTranslations.current.resolve(StringDecryptor.decrypt(41240)),
            message = LocalCoreConfig.current.resolve(StringDecryptor.decrypt(41241)),
            primaryButtonText = CommonStrings.CommonButtons.okButton(),
            onPrimaryButtonClick = {
                elementState.loading.value = false
                elementState.viewModel.payeeEffects.value = PayeeDetailsStatus.Idle
            },
            dialogMode = DialogMode.Error,
            icon = ProtonIcons.XCircle,
        )
    }
}

/**
 * Draws eight pairs of shimmer bars: a 200dp by 10dp label bar with 35dp top padding, then a
 * full-width 50dp block with 15dp top padding. Each pair takes 35 + 10 + 15 + 50 = 110dp, so the
 * placeholder is about 880dp tall.
 */
@Composable
@NoCoverageGenerated
@Preview(showBackground = true)
fun Loader() {
    Column(modifier = Modifier.fillMaxWidth()) {
        repeat(8) {
            ShimmerLoader(
                modifier = Modifier
                    .padding(top = 35.dp)
                    .width(200.dp)
                    .height(10.dp)
            )
            ShimmerLoader(
                modifier = Modifier
                    .padding(top = 15.dp)
                    .fillMaxWidth()
                    .height(50.dp)
            )
        }
    }
}
