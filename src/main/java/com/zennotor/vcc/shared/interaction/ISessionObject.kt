package com.zennotor.vcc.shared.interaction

import com.zennotor.vcc.android.rest.VccSessionDTO

interface ISessionObject {
    fun init(sessionDTO: VccSessionDTO)

    fun clear()

    var sessionId: String?

    var communicationId: String

    var isUserAuthenticated: Boolean

    var marketingAgreement: MarketingAgreement

    var tokenIsExpired: Boolean
}
