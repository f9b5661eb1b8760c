/*
 * Loads one account's details and fans the result out to the view model's LiveData: details state,
 * account state, UI state, quick links and, for cards, the header amount and due date. A success
 * first goes through transformAccountState, and then one money field is removed if its value is
 * zero or negative. A loading result only updates accountDetailsState. Every other result puts the
 * UI into loading and publishes a single shared error.
 */
package com.sc.feature_portfolio.product_details.ui

import com.sc.core_model.entities.DateItem
import com.sc.core_model.entities.InfoMoneyItem
import com.sc.core_model.entities.MoneyItem
import com.sc.core_network.apollo.type.AccountType
import com.sc.core_network.exception.NetworkException
import crypto.StringLookup
import java.math.BigDecimal
import app.network.response.ApiResult
import app.network.response.exceptionOrNull

/**
 * Fetches account details and updates
 * [viewModel.accountDetailsState], [viewModel.accountState],
 * [viewModel.uiState], and related LiveData.
 */
internal class LoadAccountDetailsFetch(
  private val viewModel: BaseAccountDetailsViewModel,
  private val accountNumber: String,
  private val currencyCode: String,
  private val productCategory: String,
  private val productCode: String,
  private val subProductCode: String,
  private val productIndex: String,
  private val quickActionDependDetail: Boolean
) {

  suspend fun run() {
    val repository =
      (viewModel.configRepository.value).portfolioRepo
    // This value is only passed through to the repository call.
    val hasCasa = viewModel.hasCasaAccounts

    when (
      val result = repository.fetchAccountDetails(
        accountNumber,
        currencyCode,
        productCategory,
        productCode,
        subProductCode,
        productIndex,
        hasCasa
      )
    ) {
      is ApiResult.LoadingResult -> {
        // uiState is left untouched while loading.
        viewModel.accountDetailsState.value = ApiResult.LoadingResult
      }

      is ApiResult.SuccessResult -> {
        // The selected product is read when the response arrives, not when the fetch started.
        val product = viewModel.selectedProduct.value
        @Suppress("UNCHECKED_CAST")
        val account =
          viewModel.transformAccountState(
            product,
            result
          )
        val accountDetails = account.data

        // Quick links are replaced only when this flag is set. Null details still produce a
        // SuccessResult with null data.
        if (quickActionDependDetail) {
          viewModel.primaryQuickLinks.value =
            ApiResult.SuccessResult(
              accountDetails?.quickLinksSection,
              null
            )
          viewModel.secondaryQuickLinks.value =
            ApiResult.SuccessResult(
              accountDetails?.secondaryQuickLinks?.toMutableList(),
              null
            )
        }

        // Drops a non-positive money field from its detail section
        val updatedAccount =
          accountDetails?.detailSection
            ?.takeIf { it.isNotEmpty() }
            ?.let { details ->
              val fieldName = StringLookup.lookup(11654)
              // Only the first section holding that field name as an InfoMoneyItem is considered.
              val detailSection =
                details.firstOrNull { detailEntity ->
                  detailEntity.fields.any {
                    it.name == fieldName && it is InfoMoneyItem
                  }
                }
              if (detailSection != null) {
                val moneyItem =
                  detailSection.fields.first { it.name == fieldName } as InfoMoneyItem
                val money = moneyItem.value
                // For example, 0.00 or -5 removes the field, while 0.01 keeps it.
                if (money.decimalAmount <= BigDecimal.ZERO) {
                  // The trimmed section is appended at the end, so for sections [A, B, C] with B
                  // matching, the result is [A, C, B'].
                  val updatedDetailSections =
                    details
                      .filter { it != detailSection }
                      .toMutableList()
                  val updatedFields =
                    detailSection.fields.filter { it != moneyItem }
                  updatedDetailSections +=
                    detailSection.copy(fields = updatedFields)
                  // The original metadata is kept, so only the detail sections differ from the
                  // transformed result.
                  return@let ApiResult.SuccessResult(
                    accountDetails.copy(
                      detailSection = updatedDetailSections
                    ),
                    account.originResponse
                  )
                }
              }
              // A null here means the untrimmed account is posted below.
              null
            }

        // postValue delivers later on the main thread, so observers may see it after the uiState
        // set synchronously below.
        viewModel.accountDetailsState.postValue(
          updatedAccount ?: account
        )
        if (accountDetails != null) {
          // accountState receives the untrimmed details, which still include any removed money
          // field.
          viewModel.accountState.postValue(accountDetails)
          if (productCategory == AccountType.CARD.rawValue) {
            val placeholder = StringLookup.lookup(11652)
            val entry =
              accountDetails.detailSection?.filter {
                it.name == StringLookup.lookup(11656)
              }
            // Only InfoMoneyItem and MoneyItem values give an amount; a missing section, a missing
            // field or another item type falls back to the placeholder.
            val amount =
              entry?.firstOrNull()?.fields?.find {
                it.name == StringLookup.lookup(11657)
              }?.let { anItem ->
                when (anItem) {
                  is InfoMoneyItem ->
                    anItem.value.getCurrencyAmountWithTypePrefix()

                  is MoneyItem -> anItem.value.getCurrencyAmountWithTypePrefix()
                  else -> null
                }
              } ?: placeholder
            // If a field with that name exists but is not a DateItem, this cast throws.
            val dueDate =
              (entry?.firstOrNull()?.fields?.find { dueDate1 ->
                dueDate1.name == StringLookup.lookup(11658)
              } as DateItem?)
                ?.value?.formatDateForDueDate() ?: placeholder

            val title = amount to dueDate
            viewModel.dueAmount.value = title.first
            viewModel.dueDate.value = title.second
          }

          if (viewModel.isExpanded.value == true) {
            // The reveal state flips only when expanded; a null isRevealed counts as hidden and
            // becomes true.
            viewModel.isRevealed.value = viewModel.isRevealed.value != true
          }
          viewModel.uiState.value = ProductDetailItem.ContentState
        }
      }

      else -> {
        viewModel.uiState.value = ProductDetailItem.LoadingState
        // The money lock is set only for failures that are not a NetworkException and only while
        // the details are visible.
        if (result.exceptionOrNull() !is NetworkException) {
          if (viewModel.isDetailsVisible) {
            viewModel.isMoneyLocked.value = true
          }
        }
        // The same error instance goes to the details state and, when the flag is set, to both
        // quick link lists.
        val accountResult = ApiResult.ErrorResult(Exception(StringLookup.lookup(11652)))
        viewModel.accountDetailsState.value = accountResult
        if (quickActionDependDetail) {
          viewModel.primaryQuickLinks.value = accountResult
          viewModel.secondaryQuickLinks.value = accountResult
        }
      }
    }
  }

}
