/*
 * Builds the soft-token handler router: every handler is resolved from the Koin scope, handed a
 * back-reference to the new router, and indexed by its stage so the router can look handlers up by
 * stage.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_melvavo.handler.impl.ActiveMelvaVoCheckHandler
import com.sc.feature_melvavo.handler.impl.MelvaVoActivationHandler
import com.sc.feature_melvavo.handler.impl.MelvaVoAlternateDeviceLoginAuthenticationHandler
import com.sc.feature_melvavo.handler.impl.MelvaVoAuthorizationHandler
import com.sc.feature_melvavo.handler.impl.MelvaVoReRegistrationHandler
import com.sc.feature_melvavo.handler.impl.MelvaVoReRegistrationNotNowHandler
import com.sc.feature_melvavo.handler.impl.MelvaVoRegistrationHandler
import com.sc.feature_melvavo.ui.registration.ActiveMelvaVoViewModel
import org.koin.core.scope.Scope
import events.SoftTokenEvent
import app.minevo.MelvaVoCallback
import app.minevo.MelvaVoHandlerRouter

object MelvaVoHandlerRouterDefinition : Function2<Scope, ParametersHolder, MelvaVoHandlerRouter<SoftTokenEvent, ActiveMelvaVoViewModel, Any, MelvaVoCallback>> {
	override fun invoke(scopeParam: Scope, definitionParameters: ParametersHolder): MelvaVoHandlerRouter<SoftTokenEvent, ActiveMelvaVoViewModel, Any, MelvaVoCallback> {
		// Array order settles clashes: associateBy keeps the last element for a repeated key, so a
		// handler listed later replaces an earlier one that reports the same stage.
		val allHandlers = arrayOf(
			scopeParam.get<ActiveMelvaVoCheckHandler>(),
			scopeParam.get<MelvaVoRegistrationHandler>(),
			scopeParam.get<MelvaVoReRegistrationHandler>(),
			scopeParam.get<MelvaVoReRegistrationNotNowHandler>(),
			scopeParam.get<MelvaVoActivationHandler>(),
			scopeParam.get<MelvaVoAlternateDeviceLoginAuthenticationHandler>(),
			scopeParam.get<MelvaVoAuthorizationHandler>(),
		)


		return MelvaVoHandlerRouter<SoftTokenEvent, ActiveMelvaVoViewModel, Any, MelvaVoCallback>().apply router@{
			// The router@ label is needed because inside it.apply this is the handler, not the
			// router; handlerFactory is set before stage is read, and before the map is assigned
			// to the router.
			melvaVoHandlersMap = allHandlers.associateByTo(LinkedHashMap()) {
				it.apply { handlerFactory = this@router/*Reference to router*/ }.getStage()
			}
		}
	}
}
