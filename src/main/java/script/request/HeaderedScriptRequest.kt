/*
 * A Cell typed from NpsRatingParams to an ApiResponse of NpsData, holding the caller's header map
 * behind a read-only Map type.
 */
package script.request

import api.ApiResponse
import app.survey.NpsData
import app.survey.NpsRatingParams
import com.alnonia.mss.sdk.base.Cell

/**
 * A [Cell] that carries a map of request headers.
 */
internal class HeaderedScriptRequest(
    headers: LinkedHashMap<String, String>
) : Cell<NpsRatingParams, ApiResponse<NpsData<Any>>>() {
    val headers: Map<String, String> = headers
}
