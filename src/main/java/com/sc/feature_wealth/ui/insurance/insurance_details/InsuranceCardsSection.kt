/*
 * Renders the insurance details screen: an app bar over a looping card pager, with a bottom sheet
 * of policy fields. Swiping the pager loads the chosen policy into InsuranceDetailsViewModel,
 * whose uiState feeds the sheet built with addDetailFields. The pager column reports its height,
 * and that height decides how far the sheet peeks. The app bar title switches between the product
 * name and the section title as the sheet expands and collapses. Back and notes actions each send
 * an analytics page event before calling their callbacks.
 */
package com.sc.feature_wealth.ui.insurance.insurance_details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.core_model.entities.DateEntity
import com.sc.core_model.entities.InsuranceDetailsEntity
import com.sc.core_model.entities.PolicyDetailEntity
import com.sc.core_model.enum_.ModuleName
import com.sc.feature_wealth.ui.viewmodel.InsuranceDetailsViewModel
import com.sc.feature_wealth.ui.viewmodel.WealthViewModel
import crypto.StringLookup
import cardfields.addCardField
import carditem.CardItem
import insurance.InsuranceElementState
import app.i18n.Translations
import theme.AppColors
import unnamed.OperationAnalyticsID

@OptIn(ExperimentalPagerApi::class, ExperimentalMaterialApi::class)
@Composable
fun InsuranceCardsSection(
    insuranceDetailsViewModel: InsuranceDetailsViewModel = viewModel(),
    wealthViewModel: WealthViewModel,
    insuranceDetailsElementState: InsuranceElementState,
    onBackButtonClick: () -> Unit,
    goToInsuranceDetailsNotesScreen: () -> Unit
) {
    // Keyed on Unit, so the screen is tracked once when this composable enters the composition,
    // not on each recomposition.
    LaunchedEffect(Unit) {
        insuranceDetailsViewModel.analytics.value.trackScreen(
            AppKey.InsuranceDetails.value)
    }

    Column(modifier = Modifier
        .testTag(StringLookup.lookup(25540))
        .statusBarsPadding()
        .navigationBarsPadding()
        .fillMaxSize()
        .clickable(enabled = false) {}) {
        // Kept as a State rather than delegated so InsuranceDetailsScreen receives the State
        // object itself.
        val uiState = insuranceDetailsViewModel.uiState.collectAsState()
        val sectionDisplayTitle by insuranceDetailsViewModel.sectionDisplayTitle.collectAsState()
        val scaffoldState = rememberBottomSheetScaffoldState(
            bottomSheetState = rememberBottomSheetState(initialValue = BottomSheetValue.Collapsed)
        )

        // The keys rebuild the derived state when the sheet state object or the section title
        // changes; derivedStateOf then recomputes whenever currentValue changes.
        val calculatedText by remember(scaffoldState.bottomSheetState, sectionDisplayTitle) {
            derivedStateOf {
                // Expanded shows productName, or the looked-up fallback when productName is null;
                // Collapsed, and any other sheet value, shows sectionDisplayTitle.
                if (scaffoldState.bottomSheetState.currentValue == BottomSheetValue.Expanded) {
                    insuranceDetailsViewModel.productName ?: StringLookup.lookup(19252)
                } else {
                    sectionDisplayTitle
                }
            }
        }

        // The analytics event is sent before the caller's back action, so it fires even if that
        // action leaves the screen.
        InsuranceDetailsAppBar(backButtonCallback = {
            insuranceDetailsViewModel.analytics.value.sendPage(
                OperationAnalyticsID.InsuranceL2BackCTA.value
            )
            onBackButtonClick.invoke()
        }, title = calculatedText, moduleName = ModuleName.Holdings)
        val scrollState = rememberScrollState()

        // Height in pixels of the pager column, written by onSizeChanged below; it stays 0 until
        // the first layout pass.
        var contentHeight by remember { mutableStateOf(0) }
        // The pager starts at page retryCount + 10000, not page 0, so with an endless count there
        // are pages on both sides of the start.
        val pagerState = rememberPagerState(wealthViewModel.retryCount + 10000)

        BoxWithConstraints(modifier = Modifier.fillMaxWidth().weight(1f)) {
            with(LocalDensity.current) {
                // The sheet peeks into the space left below the card pager
                val padding = if (contentHeight > 0) {
                    // contentHeight is in pixels and toDp converts it with the current density;
                    // e.g. maxHeight 600.dp and a 400 px column at density 2 give 600.dp - 200.dp
                    // = 400.dp of peek. Before the first measurement the peek is 0.dp.
                    maxHeight - contentHeight.toDp()
                } else 0.dp
                BottomSheetScaffold(
                    sheetContent = {
                        InsuranceDetailsScreen(
                            uiState,
                            ::addDetailFields,
                            {
                                // The notes event is sent before navigating to the notes screen.
                                insuranceDetailsViewModel.analytics.value.sendPage(
                                    OperationAnalyticsID.InsuranceL2PageNotesCTA.value
                                )
                                goToInsuranceDetailsNotesScreen()
                            },
                            scrollState
                        )
                    },
                    scaffoldState = scaffoldState,
                    backgroundColor = AppColors.Background.Default.color(),
                    sheetPeekHeight = padding,
                    sheetElevation = 0.dp,
                    sheetBackgroundColor = AppColors.Background.Default.color(),
                    content = {
                        Column(modifier = Modifier
                            .fillMaxWidth()
                            .onSizeChanged { size -> contentHeight = size.height }) {
                            // Re-runs each time the settled page changes, so each swipe loads that
                            // card's policy detail.
                            LaunchedEffect(key1 = pagerState.currentPage) {
                                val insuranceDetailsIndex = insuranceDetailsElementState.indexOf(pagerState.currentPage)
                                // A negative index means the page maps to no list entry, so no
                                // load happens.
                                if (insuranceDetailsIndex >= 0) {
                                    // The cast assumes every entry in the list is a
                                    // PolicyDetailEntity; any other entry type throws
                                    // ClassCastException here.
                                    val policy = (insuranceDetailsElementState.list[insuranceDetailsIndex] as PolicyDetailEntity)
                                    insuranceDetailsViewModel.loadPolicyDetail(policy)
                                }
                            }
                            // With 0 or 1 entries the count equals the list size, so a single card
                            // does not loop and an empty list shows no pages; e.g. 3 entries give
                            // Int.MAX_VALUE pages.
                            HorizontalPager(
                                // More than one card pages endlessly; indexOf maps pages back to cards
                                count = if (insuranceDetailsElementState.list.size > 1) Int.MAX_VALUE else insuranceDetailsElementState.list.size,
                                modifier = Modifier.fillMaxWidth().testTag(StringLookup.lookup(35045)),
                                state = pagerState,
                                itemSpacing = 17.dp,
                                contentPadding = PaddingValues(start = 37.dp, end = 37.dp)
                            ) { index ->
                                val listIndex = insuranceDetailsElementState.indexOf(index)
                                // Pages whose mapped index is negative render nothing.
                                if (listIndex >= 0) {
                                    // The card is read from wealthViewModel.policies, while the
                                    // policy load above reads insuranceDetailsElementState.list,
                                    // both by the same mapped index.
                                    val card = wealthViewModel.policies[listIndex]

                                    InsuranceDetailCard(
                                        product = card,
                                    )
                                }
                            }
                        }
                    },
                )
            }
        }
    }
}

/**
 * Builds the sheet's field list in a fixed display order from one InsuranceDetailsEntity. A null
 * option still produces every field that does not depend on a date, each with a null detail. Date
 * fields are added only when their date is present, so the list length varies. Each date is
 * formatted for the locale through DateEntity.
 */
private fun addDetailFields(option: InsuranceDetailsEntity?): List<CardItem> {
    val fields = mutableListOf<CardItem>()
    fields.addCardField(
        title = StringLookup.lookup(8994),
        detail = option?.policyNumber
    )
    fields.addCardField(
        title = StringLookup.lookup(8995),
        detail = option?.productName
    )
    fields.addCardField(
        title = StringLookup.lookup(8996),
        detail = option?.totalPremiumPaid
    )
    // Skipped entirely when the start date is null, unlike the plain text fields, which are always
    // added.
    option?.policyStartDate?.let {
        fields.addCardField(
            title = StringLookup.lookup(8997),
            detail = DateEntity(it.value, it.format).formatDateBasedOnLocale(),
        )
    }
    fields.addCardField(
        title = StringLookup.lookup(8998),
        detail = option?.paymentDueAmount
    )
    option?.paymentDueDate?.let {
        fields.addCardField(
            title = StringLookup.lookup(8999),
            detail = DateEntity(it.value, it.format).formatDateBasedOnLocale(),
        )
    }
    fields.addCardField(
        title = StringLookup.lookup(9000),
        detail = option?.insurerName
    )
    fields.addCardField(
        title = StringLookup.lookup(9001),
        detail = option?.policyTerm
    )
    // When nominalAmount equals the looked-up string (case-sensitive), a translated text is shown
    // in place of sumAssured.
    fields.addCardField(
        title = StringLookup.lookup(9004),
        detail = if (option?.nominalAmount.equals(StringLookup.lookup(9002), ignoreCase = false)) Translations.translateWithDefault(
            key = StringLookup.lookup(9003)
        )  else {
            // Otherwise sumAssured is shown, which is null when option is null.
            option?.sumAssured
        }
    )
    fields.addCardField(
        title = StringLookup.lookup(9005),
        detail = option?.paymentLastPremiumPaid
    )
    option?.paymentLastPremiumPaidDate?.let {
        fields.addCardField(
            title = StringLookup.lookup(9006),
            detail = DateEntity(it.value, it.format).formatDateBasedOnLocale(),
        )
    }
    option?.policyMaturityDate?.let {
        fields.addCardField(
            title = StringLookup.lookup(9007),
            detail = DateEntity(it.value, it.format).formatDateBasedOnLocale(),
        )
    }
    // hasStatus marks this one field for status display; every other field uses the default.
    fields.addCardField(
        title = StringLookup.lookup(9008),
        detail = option?.policyStatus,
        hasStatus = true
    )
    // recordAsOff, when present, is always the last field, because it is added after all the
    // others.
    option?.recordAsOff?.let {
        fields.addCardField(
            title = StringLookup.lookup(9009),
            detail = DateEntity(it.value, it.format).formatDateBasedOnLocale(),
        )
    }
    // Returns the mutable list as a read-only List, in insertion order.
    return fields
}
