/*
 * Wraps navigation for the statement screens. Each method queues a lambda on the
 * NavigationDispatcher, which runs it later with the navigation controller. Arguments are packed
 * into deeplink routes built with the stored context. The product name is sent Base64-encoded and
 * the profile entity as Gson JSON, so the screens that receive them must decode them the same way.
 */
package com.welnozo.estatement.navigation

import android.content.Context
import android.util.Base64
import com.google.gson.Gson
import com.welnozo.estatement.entities.ProfileStatementEntity
import deeplink.PastStatementsDeeplink
import deeplink.PromotionalOffersDeeplink
import app.navigation.NavigationDispatcher

class StatementInnerNavigationActions constructor(
    val context: Context,
    val navigationDispatcher: NavigationDispatcher
) {
  fun goToPastStatementHistories(
      portfolioId: String,
      type: String,
      currencyCode: String,
      productName: String,
      productType: String,
      accountId: String,
      productCode: String,
      statementTypeDesc: String
  ) {

    navigationDispatcher.dispatch {
      // NO_WRAP puts the encoded name on one line with no trailing newline, unlike the default
      // flags, which add line breaks.
      val encodedProductName = Base64.encodeToString(productName.toByteArray(), Base64.NO_WRAP)
      // accountId is sent as smartProductId and currencyCode as ccyCode.
      it.navigate(
          PastStatementsDeeplink(
                  portfolioId = portfolioId,
                  type = type,
                  ccyCode = currencyCode,
                  productName = encodedProductName,
                  productType = productType,
                  smartProductId = accountId,
                  productCode = productCode,
                  statementTypeDesc = statementTypeDesc)
              .buildUri(context))
    }
  }

  fun navigateToPromotionalOffers(profileStatementEntity: ProfileStatementEntity, navigatedFrom: String) {
    navigationDispatcher.dispatch {
      // Gson serializes the entity by reflection, so renaming its fields changes the JSON that the
      // offers screen gets.
      val statementEntityJson = Gson().toJson(profileStatementEntity)
      it.navigate(PromotionalOffersDeeplink(navigatedFrom, statementEntityJson).buildUri(context))
    }
  }

  fun popBackStack() {
    navigationDispatcher.dispatch {
      it.popBackStack()
    }
  }
}
