/*
 * Copies securityNonce and sessionId from the response's initLogin block. It also copies
 * e2eRsaExponent and e2eRsaModulus from the optional securityParam, and both become null when
 * securityParam is absent.
 */
package app.mapper

import app.session3.Converter2
import com.sc.core_model.entities.InitLoginResultEntity
import com.sc.feature_authentication.data.payload.InitLoginResponse

class InitLoginMapper : Converter2<InitLoginResultEntity,InitLoginResponse> {

    override fun convert(result: InitLoginResponse): InitLoginResultEntity {
        return InitLoginResultEntity(
            securityNonce = result.initLogin.securityNonce,
            sessionId = result.initLogin.sessionId,
            e2eRsaExponent = result.initLogin.securityParam?.e2eRsaExponent,
            e2eRsaModulus = result.initLogin.securityParam?.e2eRsaModulus
        )
    }
}
