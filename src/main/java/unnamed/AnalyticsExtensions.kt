/*
 * Extension helpers that send an analytics page named by an OperationAnalyticsID's value, either
 * with a ready field map or with key-value pairs.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.model.AnalyticsField

fun OperationAnalyticsID.trackOperation(fields: LinkedHashMap<String, String>) {
    StandardAnalytics.getInstance().sendPageWithData(value, fields)
}

/**
 * Every pair is added as a "formFields" input before the page is sent, so the fields go out with
 * that page.
 */
fun OperationAnalyticsID.trackOperationFields(vararg pairs: Pair<String, String>) {
    pairs.forEach { (key, value) ->
        StandardAnalytics.getInstance().analytics.addFieldInput(AnalyticsField(null, key, value), "formFields")
    }
    StandardAnalytics.getInstance().sendPage(value)
}

// Sends the page named by the id's value, with no extra fields.
fun trackEvent(id: OperationAnalyticsID) {
    StandardAnalytics.getInstance().sendPage(id.value)
}

// The same as trackEvent, in the form the product solutions list's back button calls.
fun trackOperation(id: OperationAnalyticsID) = trackEvent(id)

// The same as trackEvent, in the object form the product list's back button calls.
object OperationAnalytics {
    fun track(id: OperationAnalyticsID) = trackEvent(id)
}

// Sends the page named by the id's value; the analytics config gives AppsFlyer ids the in-app
// event type, whose registered listener passes them to AppsFlyer.
fun trackAppsFlyerEvent(id: OperationAnalyticsID) {
    StandardAnalytics.getInstance().sendPage(id.value)
}

// Sends the page named by the id's value once, when the calling composable first renders.
@Composable
fun TrackAnalyticsOnRender(id: OperationAnalyticsID) {
    LaunchedEffect(id) { trackEvent(id) }
}
