/*
 * The remembered UI state of one MobileKeyScreen, with the properties it was first composed with.
 * NORMAL clears the error text (the screen goes back to plain entry); ERROR is set right after the
 * screen writes its error text, which stays until the next NORMAL.
 */
package mobilekey

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import com.sc.feature_melvavo.ui.pin.MobileKeyScreenType

class MobileKeyState(
    val title: MutableState<String>,
    val subtitle: MutableState<String?>,
    val backgroundImg: MutableState<Int>,
    val errorTips: MutableState<String?>,
    val linkText: MutableState<String?>,
    val scrollState: ScrollState,
    val scrollToY: MutableState<Float>,
    val mobileKeyValue: MutableState<String>,
    val showCancelDialog: MutableState<Boolean>,
    val properties: MobileKeyScreenProperties,
) {
    // The length the screen was composed for (six for the mobile key, the input row's own example).
    val mobileKeyLength: Int = properties.mobileKeyLength

    fun updateScreenType(type: MobileKeyScreenType) {
        if (type == MobileKeyScreenType.NORMAL) {
            errorTips.value = null
        }
    }
}
