/*
 * Returns only the preLogin status from the response, replacing null with an empty string so the
 * result is never null.
 */
package app.mapper

import app.session3.Converter2
import com.sc.core_model.entities.PreLoginConfigureResponse

class PreLoginStatusMapper : Converter2<String,PreLoginConfigureResponse> {

    override fun convert(result: PreLoginConfigureResponse): String {
        return result.preLogin.status?: ""
    }
}
