/*
 * Wraps general screen debug info, which may be null, in a value-compared holder.
 */
package com.zennotor.vcc.android.events.av

import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.GeneralScreenDebugInfo

data class OnScreenDebugEvent(val generalScreenDebugInfo: GeneralScreenDebugInfo?)
