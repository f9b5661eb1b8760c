/*
 * Maps a PreLoginDisableResponse to a PreLoginDisableResultEntity by copying five preLogin fields
 * unchanged: identifier, status, securityNonce, userId and hashedUserId. All other response
 * content is dropped.
 */
package app.mapper

import app.session3.Converter2
import com.sc.core_model.entities.PreLoginDisableResponse
import com.sc.core_model.entities.PreLoginDisableResultEntity

class PreLoginDisableMapper : Converter2<PreLoginDisableResultEntity,PreLoginDisableResponse> {

    override fun convert(result: PreLoginDisableResponse): PreLoginDisableResultEntity {
        return PreLoginDisableResultEntity(
            identifier = result.preLogin.identifier,
            status = result.preLogin.status,
            securityNonce = result.preLogin.securityNonce,
            userId = result.preLogin.userId,
            hashedUserId = result.preLogin.hashedUserId
        )
    }
}
