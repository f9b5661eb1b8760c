package com.zennotor.vcc.business.configuration.color

import io.reactivex.Single
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig
import com.zennotor.vcc.android.rest.ClientAppSettingsDTO

interface IColorProvider {
    fun parse(clientAppSettingsDTO: ClientAppSettingsDTO): Single<FastCustomizationConfig>

    val fastCustomization: FastCustomizationConfig
}
