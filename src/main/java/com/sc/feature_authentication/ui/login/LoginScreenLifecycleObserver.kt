/*
 * Reacts to login screen lifecycle events, acting only on ON_START. It gives the shared analytics
 * instance a fresh empty sentKeys list, tracks the login screen, sets one data value, reports the
 * page as loaded and records the login page-view operation. All other events are ignored.
 */
package com.sc.feature_authentication.ui.login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.AppKey

import strings.StringLookup

import java.util.ArrayList

import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields

internal object LoginScreenLifecycleObserver : (LifecycleOwner, Lifecycle.Event) -> Unit {
    override fun invoke(owner: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            val analytics = StandardAnalytics.getInstance()
            // A new empty list replaces the previous sentKeys before the screen is tracked, so
            // every start begins from an empty list.
            analytics.sentKeys = ArrayList()
            analytics.trackScreen(AppKey.loginFragment.value)
            analytics.setDataValue(
                StringLookup.lookup(36581),
                StringLookup.lookup(36582)
            )
            analytics.firePageLoaded()
            OperationAnalyticsID.LoginPageView.trackOperationFields()
        }
    }
}
