/*
 * Copies passStatus, key and status from the response's preLogin block into a
 * ChangePasswordResultEntity. Any other preLogin fields are dropped.
 */
package app.mapper

import app.session3.Converter2
import com.sc.core_model.entities.bsoi.ChangePasswordResultEntity
import com.sc.feature_authentication.data.payload.UpdateUserPassResponse

class ChangePasswordMapper : Converter2<ChangePasswordResultEntity, UpdateUserPassResponse> {
    override fun convert(result: UpdateUserPassResponse): ChangePasswordResultEntity {
        return ChangePasswordResultEntity(
            passStatus = result.preLogin.passStatus,
            key = result.preLogin.key,
            status = result.preLogin.status,
        )
    }
}
