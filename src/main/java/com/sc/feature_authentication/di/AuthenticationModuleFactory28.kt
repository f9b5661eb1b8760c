/*
 * Creates a MaintenanceListHandler from four dependencies resolved from the scope: dialog display,
 * maintenance state, the CslRepositoryHolder and analytics logging.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import app.feature.onboarding.CslRepositoryHolder
import app.analytics.AnalyticsLogger
import app.shell.MaintenanceManager
import com.sc.feature_authentication.ui.login.handler.MaintenanceListHandler
import com.sc.ui_components.dialog.DialogManager
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object AuthenticationModuleFactory28 : Function2<Scope, ParametersHolder, MaintenanceListHandler> {
    /**
     * Each call performs fresh lookups, and the scope's definitions decide whether the instances
     * are shared.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = MaintenanceListHandler(scope.get<DialogManager>(), scope.get<MaintenanceManager>(), scope.get<CslRepositoryHolder>(), scope.get<AnalyticsLogger>())
}
