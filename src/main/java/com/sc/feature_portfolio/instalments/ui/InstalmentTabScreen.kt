/*
 * Renders a credit card's instalment tab. InstalmentTab asks the view model to load instalments
 * whenever the product changes, collects its uiState and passes flattened product fields to
 * InstalmentTabScreen. InstalmentTabScreen branches on InstalmentsState and shows one of three
 * things: a loading indicator, a tracked error screen, or a lazy list of instalment cards followed
 * by a plan options section. Before each card is drawn, the screen writes billedTo and the last
 * four digits onto that Instalment, and OngoingInstalmentsItem reads them back from it.
 * InstalmentPlanOption and GroupTitle are small row and heading building blocks.
 */
package com.sc.feature_portfolio.instalments.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import colors.ProtonColorTokens
import com.sc.core_model.entities.CreditCardEntity
import com.sc.core_model.entities.Instalment
import com.sc.core_network.apollo.type.AccountType
import com.sc.feature_portfolio.common.ui.ErrorScreen
import com.sc.feature_portfolio.ui.instalment_options.InstalmentPlanOptions
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.theme.FontSize
import com.sc.core_config.LocalStringProvider
import com.sc.ui_components.item.CurrencyAmount
import com.sc.ui_components.loadingScreen.LoadingScreen
import com.sc.ui_components.textview.EllipsisFirstValueSingleText
import com.sc.ui_components.utils.TrackGenericPopupErrorUtils
import com.sc.ui_utils.extensions.testTagAndContentDescription
import eqwhbtf.an_2
import app.icons2.ProtonIconLookup
import app.icons2.IconSizes as ProtonIconSizes
import app.theme3.Typography
import unnamed.OperationAnalyticsID

/**
 * One tappable row with a title over caption text in the secondary colour and a right caret at the
 * end; a tap anywhere on the padded row calls onClicked.
 */
@Composable
fun InstalmentPlanOption(title: String, text: String, onClicked: () -> Unit) {
    Row(
        modifier =
            Modifier
                .padding(15.dp)
                .testTag(an_2.a(1284))
                .clickable { onClicked() },
    ) {
        // weight(1f, fill = true) gives the text column all the width the caret leaves, so the
        // caret stays at the right edge whatever the text length.
        Column(Modifier.weight(1f, fill = true)) {
            Text(text = title, style = Typography.bodyMedium)
            Spacer(Modifier.height(4.dp))
            Text(
                text = text,
                style = Typography.captionSpaced.copy(color = ProtonColorTokens.Semantic.TextSecondary.color()),
            )
        }
        ProtonIcon(ProtonIcons.CaretRight)
    }
}

/**
 * Entry composable for the tab; product may be null, in which case every field falls back to a
 * fixed string instead of failing.
 */
@Composable
fun InstalmentTab(
    instalmentsViewModel: InstalmentsBaseViewModel,
    product: CreditCardEntity?,
    onInstalmentClicked: (Instalment) -> Unit,
    onInstalmentOptionClicked: (String) -> Unit,
) {
    // Keyed on product, so the load runs on first composition and again only when a different
    // product is passed; the coroutine is cancelled when the composable leaves composition.
    LaunchedEffect(product) {
        // A null product still triggers a load, with the an_2.a(12133) fallback used for both the
        // index and the account number.
        val productIndex = product?.productIndex ?: an_2.a(12133)
        val accountNumber = product?.accountNumber ?: an_2.a(12133)
        instalmentsViewModel.loadCreditCardInstalments(productIndex, accountNumber)
    }

    // collectAsStateWithLifecycle collects only while the lifecycle is at least started, so the
    // screen recomposes with state delivered while it is visible.
    val uiState by instalmentsViewModel.uiState.collectAsStateWithLifecycle()
    // productCategory is always the CARD account type's raw value here, whatever product is
    // passed.
    InstalmentTabScreen(
        productDisplayName = product?.displayName ?: an_2.a(1290),
        accountNumber = product?.accountNumber ?: an_2.a(1290),
        productCategory = AccountType.CARD.rawValue,
        productMaskNumber = product?.accountNumberLast4 ?: an_2.a(1290),
        currencyCode = product?.currencyCode ?: an_2.a(1290),
        productCode = product?.productCode ?: an_2.a(1290),
        subProductCode = product?.subProductCode ?: an_2.a(1290),
        productIndex = product?.productIndex ?: an_2.a(1290),
        uiState = uiState,
        onInstalmentClicked = onInstalmentClicked,
        onInstalmentOptionClicked = onInstalmentOptionClicked,
    )
}

/**
 * All data arrives as parameters, so this renderer holds no state of its own and needs no view
 * model.
 */
@Composable
fun InstalmentTabScreen(
    productDisplayName: String,
    accountNumber: String,
    productCategory: String,
    productMaskNumber: String,
    currencyCode: String,
    productCode: String,
    subProductCode: String,
    productIndex: String,
    uiState: InstalmentsState,
    onInstalmentClicked: (Instalment) -> Unit,
    onInstalmentOptionClicked: (String) -> Unit,
) {
    // The else branch means any other InstalmentsState subtype draws nothing.
    when (uiState) {
        InstalmentsState.LoadingState -> LoadingScreen(Modifier.padding(top = 20.dp))
        is InstalmentsState.ErrorState -> {
            // Records the error event under the section's analytics id once each time this error
            // state is shown.
            LaunchedEffect(uiState) {
                TrackGenericPopupErrorUtils.trackEventWithoutParams(
                    OperationAnalyticsID.InstallmentSectionNotLoadingFormError.value,
                    an_2.a(1291),
                    an_2.a(1292),
                    an_2.a(1293),
                )
            }
            ErrorScreen(an_2.a(1294))
        }
        is InstalmentsState.LoadedState -> {
            LazyColumn(Modifier.fillMaxSize().padding(15.dp)) {
                // Empty items take a slot in the list but draw nothing.
                item { }
                // With no instalments only an empty item is added, so the list still goes on to
                // the heading and plan options below.
                if (uiState.instalments.isEmpty()) {
                    item { }
                } else {
                    // items(count) indexes into the list; for example three instalments give
                    // indexes 0, 1 and 2, each card followed by a 28 dp gap.
                    items(
                        uiState.instalments.size,
                    ) { index ->
                        val instalment = uiState.instalments[index]
                        // Each instalment shows the card it is billed to
                        instalment.billedTo = productDisplayName
                        // These fields are set on the Instalment object itself because
                        // OngoingInstalmentsItem reads them from the instalment, not from
                        // parameters; they must be set before that call.
                        instalment.accountNumberLast4Digits = productMaskNumber

                        OngoingInstalmentsItem(
                            instalment = instalment,
                            onClicked = { onInstalmentClicked(instalment) },
                        )
                        Spacer(Modifier.height(28.dp))
                    }
                }

                // The heading and plan options form the last item, shown whether or not any
                // instalments exist.
                item {
                    GroupTitle(
                        modifier = Modifier.padding(top = 4.dp),
                        text = LocalStringProvider.current.getString(an_2.a(24028), null),
                    )
                    Spacer(Modifier.height(12.dp))
                    // Arguments are positional, so their order must match InstalmentPlanOptions'
                    // parameter order; the mask number goes first and the display name is not
                    // passed.
                    InstalmentPlanOptions(
                        productMaskNumber,
                        accountNumber,
                        productCategory,
                        currencyCode,
                        productCode,
                        subProductCode,
                        productIndex,
                        onInstalmentOptionClicked,
                    )

                    Spacer(Modifier.height(40.dp))
                }
            }
        }
        else -> {}
    }
}

/**
 * Section heading in the bold label style; the caller sets spacing through modifier.
 */
@Composable
fun GroupTitle(
    modifier: Modifier = Modifier,
    text: String,
) {
    Text(
        text = text,
        modifier = modifier,
        style = Typography.labelMediumBold,
    )
}

/**
 * One instalment card: icon, name and remaining amount, paid-of-total progress, total amount,
 * billing card, and an optional not-billed note.
 */
@Composable
fun OngoingInstalmentsItem(
    instalment: Instalment,
    onClicked: () -> Unit,
) {
    Card(
        shape = RoundedCornerShape(6.dp),
        modifier =
            Modifier
                .testTagAndContentDescription(an_2.a(1295) + instalment.id)
                .fillMaxWidth()
                .clickable { onClicked() },
        contentColor = ProtonColorTokens.Semantic.TextPrimary.color(),
        elevation = 0.dp,
    ) {
        Row(Modifier.padding(11.dp)) {
            Box(Modifier.padding(10.dp)) {
                // A null icon name falls back to a fixed string; if the lookup returns null the
                // box stays empty but keeps its padding.
                val icon = ProtonIconLookup.getIconByName(instalment.icon ?: an_2.a(42121))
                icon?.let {
                    ProtonIcon(icon, Modifier.testTag(an_2.a(42122)), size = ProtonIconSizes.Medium)
                }
            }

            Column(modifier = Modifier.padding(start = 8.dp)) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    // weight(1f, fill = false) lets the name shrink and end with an ellipsis on
                    // one line, so the remaining amount beside it keeps its room.
                    Text(
                        text = instalment.displayName ?: an_2.a(42121),
                        modifier = Modifier.weight(1f, fill = false),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = Typography.captionSpaced,
                    )
                    CurrencyAmount(
                        modifier = Modifier.padding(start = 5.dp),
                        currency = instalment.currency ?: an_2.a(42121),
                        amount = instalment.remainingAmountValue,
                    )
                }
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    // The progress label is a template whose two placeholders take the formatted
                    // paid count and the formatted total count of instalments.
                    Text(
                        text =
                            LocalStringProvider.current.getString(
                                an_2.a(42125),
                                mapOf(
                                    an_2.a(42123) to instalment.getFormattedInstalmentsPaid(),
                                    an_2.a(42124) to instalment.getFormattedTotalNumberOfInstalments(),
                                ),
                            ),
                        modifier = Modifier.weight(1f, fill = true),
                        style =
                            Typography.captionSmall.copy(
                                color = ProtonColorTokens.Semantic.TextSecondary.color(),
                                fontSize = FontSize.XS.sp,
                            ),
                    )
                    // fill = false lets this label take only the width it needs, up to half the
                    // row beside the weighted progress text.
                    Text(
                        text = LocalStringProvider.current.getString(an_2.a(42126), null),
                        modifier = Modifier.weight(1f, fill = false).padding(start = 5.dp),
                        style =
                            Typography.captionSmall.copy(
                                color = ProtonColorTokens.Semantic.TextSecondary.color(),
                                fontSize = FontSize.XS.sp,
                            ),
                    )
                }
                Spacer(Modifier.height(10.dp))
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(
                        text = LocalStringProvider.current.getString(an_2.a(42127), null),
                        modifier = Modifier.weight(1f, fill = true),
                        style = Typography.bodySmall.copy(color = ProtonColorTokens.Semantic.TextSecondary.color()),
                    )
                    // The total is built by joining the currency (with the remaining amount's
                    // fallback when it is null), a fixed separator and the total value directly,
                    // not through currencyAmount like the remaining amount.
                    Text(
                        text = "${instalment.currency ?: an_2.a(42121)}${an_2.a(42128)}${instalment.totalAmountValue}",
                        modifier = Modifier.padding(start = 10.dp),
                        style = Typography.labelMediumBold,
                    )
                }
                Spacer(Modifier.height(10.dp))
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(
                        text = LocalStringProvider.current.getString(an_2.a(42129), null),
                        modifier = Modifier,
                        style = Typography.bodySmall.copy(color = ProtonColorTokens.Semantic.TextSecondary.color()),
                    )
                    // Shows billedTo and the last four digits on one line; fill = false caps its
                    // width to what the label leaves, and either null value falls back to a fixed
                    // string.
                    EllipsisFirstValueSingleText(
                        modifier = Modifier.padding(start = 10.dp).weight(1f, fill = false),
                        firstValue = instalment.billedTo ?: an_2.a(42121),
                        lastValue = instalment.accountNumberLast4Digits ?: an_2.a(42121),
                        color = ProtonColorTokens.Semantic.TextPrimary.color(),
                        style = Typography.labelMediumBold,
                    )
                }
                // The extra note, with its own 10 dp gap, appears only for instalments whose
                // notBilledStatus is true.
                if (instalment.notBilledStatus) {
                    Spacer(Modifier.height(10.dp))
                    Text(
                        text = LocalStringProvider.current.getString(an_2.a(42130), null),
                        style = Typography.captionSmall,
                    )
                }
            }
        }
    }
}
