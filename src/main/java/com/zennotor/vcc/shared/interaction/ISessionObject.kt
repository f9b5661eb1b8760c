package com.zennotor.vcc.shared.interaction

import com.zennotor.vcc.android.rest.VccSessionDTO

interface ISessionObject {
    fun init(sessionDTO: VccSessionDTO)

    fun clear()

    val sessionId: String?

    val communicationId: String

    val isUserAuthenticated: Boolean

    val marketingAgreement: MarketingAgreement

    val tokenIsExpired: Boolean
}
