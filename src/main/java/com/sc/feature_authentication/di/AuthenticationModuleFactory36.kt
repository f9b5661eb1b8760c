/*
 * Constructs the notification feature's NotificationHubAcknowledgeViewModel from this
 * authentication package with no dependencies, returning a new instance on each call.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_notifications.ui.notification.NotificationHubAcknowledgeViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object AuthenticationModuleFactory36 : Function2<Scope, ParametersHolder, NotificationHubAcknowledgeViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = NotificationHubAcknowledgeViewModel()
}
