/*
 * Creates CheckTMXHandler from the BSOI status use case, session manager, dialog manager and
 * analytics logger, each resolved from Koin when the definition runs.
 */
package com.sc.feature_authentication.di

import app.analytics.AnalyticsLogger
import com.sc.feature_authentication.ui.login.handler.CheckTMXHandler
import com.sc.ui_components.dialog.DialogManager
import app.feature.onboarding.BsoiStatusUseCase
import org.koin.core.definition.Definition
import app.session2.SessionManager

val CheckTMXHandlerDefinition: Definition<CheckTMXHandler> = {
    CheckTMXHandler(
        bsoiStatusUseCase = get<BsoiStatusUseCase>(),
        sessionManager = get<SessionManager>(),
        dialogManager = get<DialogManager>(),
        analyticsLogger = get<AnalyticsLogger>()
    )
}
