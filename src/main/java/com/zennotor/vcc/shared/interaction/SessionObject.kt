/*
 * Keeps the current session's identifiers and flags, which init fills from a VccSessionDTO and
 * which can only be written through it, while clear resets part of them.
 */
package com.zennotor.vcc.shared.interaction

import javax.inject.Inject
import javax.inject.Singleton
import com.zennotor.vcc.android.rest.VccSessionDTO

@Singleton
class SessionObject @Inject constructor() : ISessionObject {
    override fun init(sessionDTO: VccSessionDTO) {
        sessionId = sessionDTO.sessionId
        communicationId = sessionDTO.communicationId
        // A new MarketingAgreement is built from the DTO's agreement type on every init.
        marketingAgreement = MarketingAgreement(sessionDTO.marketingAgreementType)
        isUserAuthenticated = sessionDTO.clientIsAuthenticated
        tokenIsExpired = sessionDTO.tokenIsExpired
    }

    override var sessionId: String? = null
        private set
    /**
     * Reading this before init throws, and that includes a call to toString.
     */
    override lateinit var communicationId: String
        private set
    override var isUserAuthenticated: Boolean = false
        private set
    override lateinit var marketingAgreement: MarketingAgreement
        private set
    override var tokenIsExpired: Boolean = false
        private set


    /**
     * Only sessionId and the auth flag are reset; communicationId, marketingAgreement and
     * tokenIsExpired keep their last values.
     */
    override fun clear() {
        sessionId = null
        isUserAuthenticated = false
    }

    override fun toString(): String {
        return "SessionObject{" +
                "sessionId='" + sessionId + '\''.toString() +
                ", communicationId='" + communicationId + '\''.toString() +
                ", isUserAuthenticated='" + isUserAuthenticated + "', tokenIsExpired='" + tokenIsExpired + "'}"
    }
}
