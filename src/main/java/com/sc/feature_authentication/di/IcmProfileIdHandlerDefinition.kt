package com.sc.feature_authentication.di

import com.sc.feature_authentication.ui.login.handler.IcmProfileIdHandler
import org.koin.core.definition.Definition
import profile.IcmProfileIdManager

/**
 * Definition for IcmProfileIdHandler.
 */
val IcmProfileIdHandlerDefinition: Definition<IcmProfileIdHandler> = {
    IcmProfileIdHandler(
        profileIdProvider = get<IcmProfileIdManager>()
    )
}
