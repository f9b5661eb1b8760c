/*
 * Describes a product-details web view navigation target whose four text arguments become its
 * parameters.
 */
package app.deeplink6

import app.deeplink.Deeplink
import com.sc.feature_cyroria.R

class ProductDetailsWebViewDeeplink(
    url: String,
    bottomStripText: String,
    headerText: String,
    webViewJavaScript: String
) : Deeplink(R.string.deeplink_web_view_product_details) {

    override val params: Map<String, String> = mapOf(
        "url" to url,
        "bottomStripText" to bottomStripText,
        "headerText" to headerText,
        "webViewJavaScript" to webViewJavaScript
    )

    /**
     * Lets callers that have only a URL build the target; the other three parameters are sent as
     * empty strings.
     */
    constructor(url: String) : this(
        url,
        "",
        "",
        ""
    )
}
