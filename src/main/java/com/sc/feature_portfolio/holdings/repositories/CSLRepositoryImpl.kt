/*
 * Turns remote CSL responses into domain models, each function returning a cold flow that makes
 * one remote fetch per collection and emits exactly one value. On success the payload is parsed by
 * hand from JSON structures. Loading, error and partial results all fall back to an empty value,
 * so collectors still receive a value when the fetch does not succeed. As DebitCardRepository,
 * observeCards is getMcyRule(false) and observeCardsFiltered is getDebitCards.
 */
package com.sc.feature_portfolio.holdings.repositories

import crypto.StringLookup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.network.response.ApiResult
import org.json.JSONArray
import org.json.JSONObject
import app.portfolio2.DebitCard
import app.portfolio2.DebitCardRepository
import app.portfolio2.McyRule
import app.csl.remote.CslRemoteSource
import app.csl.remote.CslRemoteSourceStability

class CSLRepositoryImpl(
  private val cslRepository: CslRemoteSource,
  private val preferences: CslRemoteSourceStability
) : DebitCardRepository {

  override fun observeCards() = getMcyRule(false)

  override fun observeCardsFiltered(isDebitCards: Boolean) = getDebitCards(isDebitCards)

  fun getMcyRule(showDefaultErrorDialog: Boolean): Flow<McyRule> = flow {
    when (val rulesResult = cslRepository.fetchMcyRules(showDefaultErrorDialog)) {
      is ApiResult.SuccessResult -> {
        val directBuy = mutableListOf<String>()
        val directSell = mutableListOf<String>()
        val eqtSell = mutableListOf<String>()
        val eqtBuy = mutableListOf<String>()

        // If the data has no first element, or the value under this key is not a JSONArray, the
        // loop is skipped and the rule carries four empty lists.
        val responseData = rulesResult.data?.firstOrNull()?.get(StringLookup.get(7419)) as? JSONArray
        responseData?.let {
          for (i in 0 until it.length()) {
            val item = it.opt(i) as JSONObject
            val mcyUserType = item.optString(StringLookup.get(7421))
            val instType = item.optString(StringLookup.get(7422))
            val expiryValues = item.optString(StringLookup.get(7423))
            // Each entry is tested against four user-type and instrument-type pairs. Its expiry
            // string is split on a shared separator, so an entry holding three joined values adds
            // three strings to the matching list.
            if (mcyUserType == StringLookup.get(7424) && instType == StringLookup.get(7426)) {
              directBuy.addAll(expiryValues.split(StringLookup.get(7425)))
            }
            if (mcyUserType == StringLookup.get(7424) && instType == StringLookup.get(7427)) {
              directSell.addAll(expiryValues.split(StringLookup.get(7425)))
            }
            if (mcyUserType == StringLookup.get(7428) && instType == StringLookup.get(7429)) {
              eqtBuy.addAll(expiryValues.split(StringLookup.get(7425)))
            }
            if (mcyUserType == StringLookup.get(7428) && instType == StringLookup.get(7430)) {
              eqtSell.addAll(expiryValues.split(StringLookup.get(7425)))
            }
          }
        }
        // The lists are passed in the order directBuy, directSell, eqtBuy, eqtSell, which is not
        // the order they were declared in.
        val mcyRule = McyRule(
          directBuy,
          directSell,
          eqtBuy,
          eqtSell,
        )
        emit(mcyRule)
      }

      is ApiResult.LoadingResult, is ApiResult.ErrorResult, is ApiResult.PartialResult -> {
        emit(McyRule())
      }
    }
  }

  fun getDebitCards(
    showDefaultErrorDialog: Boolean = true
  ): Flow<List<DebitCard>> = flow {
    when (val debitCardResult = cslRepository.fetchDebitCardRelInfo(showDefaultErrorDialog)) {
      is ApiResult.SuccessResult -> {
        val debitCards = mutableListOf<DebitCard>()

        val debitCardsData = debitCardResult.data as List<Map<String, Any>>

        // Each card map yields one DebitCard. A card with no linked-account array, or with a value
        // of another type under that key, gets an empty list.
        debitCardsData.forEach { card ->
          val linkedAccounts = mutableListOf<DebitCard.LinkedAccount>()

          (card[StringLookup.get(20484)] as? JSONArray)?.let { linkedAccountsArray ->
            for (i in 0 until linkedAccountsArray.length()) {
              val linkedAccount = linkedAccountsArray.opt(i) as JSONObject

              linkedAccounts.add(
                DebitCard.LinkedAccount(
                  accountNumber = linkedAccount.optString(StringLookup.get(20486)),
                  primaryFlag = linkedAccount.optString(StringLookup.get(20488))
                )
              )
            }
          }

          // Looked up once per card and used for both card number and sequence when either is missing or is
          // not a String.
          val defaultValue = StringLookup.get(20491)
          debitCards.add(
            DebitCard(
              cardNumber = (card[StringLookup.get(20490)] as? String) ?: defaultValue,
              cardSeq = (card[StringLookup.get(20492)] as? String) ?: defaultValue,
              linkedAccounts = linkedAccounts
            )
          )
        }

        emit(debitCards)
      }

      is ApiResult.LoadingResult, is ApiResult.ErrorResult, is ApiResult.PartialResult -> {
        // To callers, this empty list looks the same as a successful response with no cards.
        emit(emptyList())
      }
    }
  }
}
