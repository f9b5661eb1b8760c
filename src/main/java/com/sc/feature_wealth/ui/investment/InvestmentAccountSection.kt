/*
 * Builds the collapsible investment card on the wealth screen from one AccountSection. The header
 * slot receives the error flag so it can hide its view-all control. An errored section shows an
 * optional CIP block and then a translated error message. A healthy section shows quick actions,
 * one clickable row per product and an optional CIP block after them. Callers supply the
 * expanded-state holder and the slot composables, and all clicks go back out through the callback
 * parameters.
 */
package com.sc.feature_wealth.ui.investment

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sc.core_model.entities.AccountSection
import com.sc.core_model.entities.CipEntity
import com.sc.core_model.entities.InvestmentEntity
import com.sc.core_model.entities.Product
import com.sc.core_model.entities.QuickLinkEntity
import com.sc.feature_wealth.ui.investment.cip.CipSection
import com.sc.feature_wealth.ui.viewmodel.WealthViewModel
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.LocalTranslator
import com.sc.ui_components.accordion_view.ExpandableCardWithModifier
import com.sc.ui_utils.extensions.testTagAndContentDescription
import cardstyle.CardStyle
import eqwhbtf.an_2
import org.koin.androidx.compose.get
import app.network.response.Outcome
import app.session3.SessionStore

/**
 * Investment Account Section
 * if the account has an error then shows the deposit section error
 * else quick links (top) -> investment items
 * @param model: WealthViewModel
 * @param section: AccountSection, current state of the investment account, error or data
 * @param icons: ProtonIcons
 * @param isExpendedState: MutableState<Boolean>, expanded state of the section
 * @param onProductItemClicked: (Product) -> Unit, clickListener for investment item
 */
@Composable
fun InvestmentAccountSection(
  modifier: Modifier = Modifier,
  model: WealthViewModel,
  section: AccountSection,
  icons: ProtonIcons,
  isExpendedState: MutableState<Boolean>,
  onProductItemClicked: (Product) -> Unit,
  onQuickActionClicked: (
      quickActionType: String,
      quickActionId: String,
      product: Product?,
      domestic: Boolean,
      longPress: Any?,
      additionalData: HashMap<String, String>
  ) -> Unit,
  onArrowClick: () -> Unit,
  cipUnionResponse: Outcome<CipEntity?>?,
  investmentItemContent:
      @Composable (
          modifier: Modifier,
          investmentName: String,
          accountNumber: String,
          balanceLabel: String,
          currency: String,
          balance: String
      ) -> Unit,
  header: @Composable (isClickable: Boolean, hideViewAll: Boolean) -> Unit,
  quickActionsSection: @Composable (quickActions: List<QuickLinkEntity>) -> Unit,
  depositSectionError: @Composable (errorMessage: String) -> Unit
) {
  // True whenever the section carries an accountError; it picks the content branch and is passed
  // to the header as hideViewAll.
  val isError by remember(section) { derivedStateOf { section.accountError != null } }
  // The session store is resolved from Koin at composition and only read here, to decide whether
  // the CIP block is shown in either branch.
  val bsoiSessionManager: SessionStore = get()
  // The card colour depends on two conditions, while the inner Column checks only whether products
  // is empty. For example, a collapsed card with products takes white for the card and
  // transparent for the Column.
  ExpandableCardWithModifier(
      modifier = modifier,
      shouldClipShape = true,
      style = CardStyle.Section.Investment,
      backgroundColor = if (isExpendedState.value && section.products.isNotEmpty()) Color.Transparent else Color.White,
      isExpendedState = isExpendedState,
      cardElevation = 16.dp,
      onClick = { onArrowClick() },
      topBarEnabled = true,
      onArrowClick = { onArrowClick() },
      header = { isClickable: Boolean ->
        header(isClickable, isError)
      },
      content = {
        Column(
            Modifier.background(if (section.products.isEmpty()) Color.White else Color.Transparent)
                .padding(start = 15.dp, end = 15.dp, bottom = 15.dp)) {
          // loads the quick actions only if there are more than 1 links
          if (isError) {
            // The CIP block renders only when isMfaRequired is exactly false. It reads
            // model.cipResponse directly rather than the cipUnionResponse parameter.
            if (bsoiSessionManager.isMfaRequired == false) {
              CipSection(
                  cip = model.cipResponse.collectAsState().value,
                  cipClickListener = { model.portfolioTracker.openSettings() }
              )
            }
            // Keeps 10dp between the optional CIP block and the error message.
            Spacer(modifier = Modifier.size(10.dp))
            // The message key comes from the account error, with a fixed fallback key when
            // errorMsgKey is null. Either key goes through the translator before reaching the
            // slot.
            depositSectionError(
                LocalTranslator.current.translate(
                    with(section.accountError) { this?.errorMsgKey } ?: an_2.a(26838), null))
          } else {

            // A null quickLinks list also skips the slot, so a section with zero or one link goes
            // straight to the product rows.
            section.quickLinks?.takeIf { it.isNotEmpty() && it.size > 1 }?.let { quickLinks ->
              quickActionsSection(quickLinks)
            }
            // Rows follow the order of section.products, each followed by a 10dp gap. An empty
            // list renders no rows.
            for (product in section.products) {
              // The test tag and content description are a fixed prefix plus productIndex, so
              // products with indexes 0 and 1 get distinct tags. A tap hands the whole product to
              // onProductItemClicked.
              Surface(
                  modifier =
                      Modifier.testTagAndContentDescription(
                              an_2.a(26839) + product.productIndex)
                          .clickable { onProductItemClicked(product) }) {
                    // Every product in the section must be an InvestmentEntity, otherwise this
                    // cast throws ClassCastException during composition.
                    InvestmentItem(
                        entity = product as InvestmentEntity,
                        investmentItemContent = investmentItemContent
                    )
                  }
              Spacer(modifier = Modifier.size(10.dp))
            }
            // Same condition as in the error branch, but here the CIP block follows the product
            // rows.
            if (bsoiSessionManager.isMfaRequired == false) {
              CipSection(
                  cip = model.cipResponse.collectAsState().value,
                  cipClickListener = { model.portfolioTracker.openSettings() }
              )
            }
          }
        }
      }
  )
  // Adds 16dp below the card, outside its background, to separate it from whatever is composed
  // next.
  Spacer(modifier = Modifier.size(16.dp))
}

/**
 * Maps an InvestmentEntity onto the caller's row slot. Name, account number, currency code and
 * amount pass through unchanged, while the balance label key is translated first.
 */
@SuppressLint("ComposableLambdaParameterNaming")
@Composable
fun InvestmentItem(
    modifier: Modifier = Modifier,
    entity: InvestmentEntity,
    investmentItemContent:
        @Composable
        (
            modifier: Modifier,
            investmentName: String,
            accountNumber: String,
            balanceLabel: String,
            currency: String,
            balance: String
        ) -> Unit
) =
    investmentItemContent(
        modifier,
        entity.displayName,
        entity.displayAccountNumber,
        LocalTranslator.current.translate(entity.displayBalanceLabel, null),
        entity.displayBalance.currencyCode,
        entity.displayBalance.amount)
