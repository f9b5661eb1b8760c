/*
 * Converts an Apollo token query result into a ZalroViaTokenEntity. Both convert and the
 * static toEntity use one mapping, so both paths produce identical entities.
 */
package app.zalrovia

import app.session3.Converter
import com.sc.core_model.entities.ZalroViaTokenEntity
import com.sc.feature_smartappbar.apollo.GetZalroViaTokenQuery

class ZalroViaTokenMapper :
    Converter<ZalroViaTokenEntity, GetZalroViaTokenQuery.Token> {
    override fun convert(from: GetZalroViaTokenQuery.Token): ZalroViaTokenEntity {
        return toEntity(from)
    }

    companion object {
        @JvmStatic
        fun toEntity(
            e: GetZalroViaTokenQuery.Token
        ): ZalroViaTokenEntity {
            // Missing iframeSrc and socketUrl become empty strings, while exp and iat stay null
            // instead of getting a default.
            return ZalroViaTokenEntity(
                groupId = e.groupId,
                iframeSrc = e.iframeSrc ?: "",
                exp = e.exp?.toLong(),
                socketUrl = e.socketUrl ?: "",
                iat = e.iat?.toLong()
            )
        }
    }
}
