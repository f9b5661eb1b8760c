/*
 * Ignores the response entirely and always returns null, whatever PreLoginConfigureResponse holds.
 */
package app.mapper

import app.session3.Converter2
import com.sc.core_model.entities.PreLoginConfigureResponse

class DisabledMapper : Converter2<String?, PreLoginConfigureResponse> {
    override fun convert(result: PreLoginConfigureResponse): String? {
        return null
    }
}
