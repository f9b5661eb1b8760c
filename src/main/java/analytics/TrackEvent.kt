/*
 * Sends one analytics event page under event with its category, action and label fields (the
 * wealth insurance card reports its error this way): the fields are added and the page sent, as
 * TrackGenericPopupErrorUtils does for the error popups.
 */
package analytics

import com.sc.ui_components.utils.TrackGenericPopupErrorUtils

fun trackEvent(event: String, category: String, action: String, label: String) {
    TrackGenericPopupErrorUtils.trackEventWithoutParams(pageName = event, category = category, action = action, label = label)
}
