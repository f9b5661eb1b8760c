/*
 * Connects the statement feature to the host's fragment navigation. Building it sets shared
 * LanguageHolder state (context, country and pilot flag), so it must run before code that reads
 * that state. showDialog swaps in StatementNavFragment, while dismiss and selectTab go through the
 * inner actions' dispatcher.
 */
package com.welnozo.estatement.navigation

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.navigation.navOptions
import app.localization.AppConfig2
import app.session3.SessionStore
import app.ui.callbacks.FragmentNavigator
import com.sc.core_starter.i18n.Country
import com.welnozo.estatement.R
import com.welnozo.estatement.ui.profile.StatementNavFragment
import deeplink.EStatementsDeeplink
import sdk.LanguageHolder

class StatementNavigator(
  context: Context,
  private val innerNavigationActions: StatementInnerNavigationActions,
  configService: AppConfig2,
  bsoiSessionManager: SessionStore
) : FragmentNavigator {

  init {
    // Only a build number equal to "HK" selects Country.HK; any other value falls back to SG.
    val country = if (configService.buildNumber == "HK") {
      Country.HK
    } else {
      Country.SG
    }
    LanguageHolder.context = context
    LanguageHolder.country = country
    // Fails early when no GraphQL endpoint is configured.
    checkNotNull(configService.endpoint)
    // A null attribute map or a missing key gives null, and null.toBoolean() is false; only the
    // text true, in any case, turns the flag on.
    LanguageHolder.csePilot = bsoiSessionManager.sessionAttributes?.get("CSE_PILOT").toBoolean()
  }

  override fun showDialog(fragmentManager: FragmentManager, containerId: Int) {
    val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
    fragmentTransaction.replace(containerId, StatementNavFragment(), null)
    fragmentTransaction.commit()
  }

  override fun dismiss() {
    with(innerNavigationActions) {
      navigationDispatcher.dispatch {
        it.navigate(EStatementsDeeplink.buildUri(context), null)
      }
    }
  }

  override fun navigate(destination: Int) {
    innerNavigationActions.navigationDispatcher.dispatch {
      it.navigate(destination)
    }
  }

  override fun selectTab(containerId: Int) {
    innerNavigationActions.navigationDispatcher.dispatch {
      it.navigate(R.id.eStatement, null, navOptions {
        // Pops up to and including containerId before showing eStatement, so that destination is
        // not left beneath it.
        popUpTo(containerId) {
          inclusive = true
        }
      })
    }
  }
}
