/*
 * Maps a ThreatMetrixResponse to a CheckTMXResultEntity by copying only its isDigital2FA and
 * isOTPRequired flags, unchanged.
 */
package app.mapper

import app.session3.Converter2
import com.sc.core_model.entities.CheckTMXResultEntity
import com.sc.feature_melvavo.data.payload.ThreatMetrixResponse

class TmxResultMapper : Converter2<CheckTMXResultEntity,ThreatMetrixResponse> {

    override fun convert(result: ThreatMetrixResponse): CheckTMXResultEntity {
        val resultEntity = CheckTMXResultEntity(
            isDigital2FA = result.isDigital2FA, isOTPRequired = result.isOTPRequired
        )
        return resultEntity
    }
}
