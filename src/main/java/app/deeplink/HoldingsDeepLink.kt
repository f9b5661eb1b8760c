/*
 * Single shared holdings deep link built from its string resource id.
 */
package app.deeplink

import app.deeplink.Deeplink
import com.sc.feature_portfolio.R

object HoldingsDeepLink : Deeplink(R.string.deeplink_holdings)
