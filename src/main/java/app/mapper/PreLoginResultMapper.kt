/*
 * Copies twelve preLogin fields from a PreLoginConfigureResponse into a PreLoginResultEntity one
 * to one, with identical names and no defaults or transformation.
 */
package app.mapper

import app.session3.Converter2
import com.sc.core_model.entities.PreLoginConfigureResponse
import com.sc.core_model.entities.PreLoginResultEntity

class PreLoginResultMapper : Converter2<PreLoginResultEntity,PreLoginConfigureResponse> {
    override fun convert(result: PreLoginConfigureResponse): PreLoginResultEntity {
        // Unlike PreLoginStatusMapper, this passes status through as is, so a null status is not
        // replaced here. The user ids, nonce, key and encryptedPassword all travel together in one
        // entity.
        return PreLoginResultEntity(
            hashedUserId = result.preLogin.hashedUserId,
            userId = result.preLogin.userId,
            securityNonce = result.preLogin.securityNonce,
            remaining_days = result.preLogin.remaining_days,
            identifier = result.preLogin.identifier,
            encryptedPassword = result.preLogin.encryptedPassword,
            status = result.preLogin.status,
            key = result.preLogin.key,
            updatedBy = result.preLogin.updatedBy,
            createdBy = result.preLogin.createdBy,
            createdDate = result.preLogin.createdDate,
            updatedDate = result.preLogin.updatedDate
        )
    }
}
