/*
 * Constructs the notification feature's NotificationHubAcknowledgeViewModel from this
 * authentication package with no dependencies, returning a new instance on each call.
 */
package com.sc.feature_authentication.di

import di.params.a_2
import com.sc.feature_notifications.ui.notification.NotificationHubAcknowledgeViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object AuthenticationModuleFactory36 : Function2<Scope, a_2, NotificationHubAcknowledgeViewModel> {
    override fun invoke(scope: Scope, parameters: a_2) = NotificationHubAcknowledgeViewModel()
}
