/*
 * Deeplink to the find-more page taking a title and a URL.
 */
package app.deeplink3

import android.util.Base64
import app.deeplink.Deeplink
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_insights.R

@NoCoverageGenerated
class FindMoreDeeplink(
    title: String,
    url: String
) : Deeplink(
    stringRes = R.string.deeplink_insights_find_more,
) {
    /**
     * Title passes unchanged; the URL's default-charset bytes are Base64-encoded with NO_WRAP so
     * the value has no line breaks.
     */
    override val params = linkedMapOf(
        "title" to title,
        "url" to url.toByteArray().let { Base64.encodeToString(it, Base64.NO_WRAP) },
    )
}
