/*
 * Whoever follows the online legitimation process (OLPInteractor) attaches to OLPComponent as an
 * OlpEventListener; the component hands each process event to its eventListener. Written from
 * PelvitorOLPComponent, the caller, and PelvitorOLPInteractor, the implementation.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess

import io.reactivex.subjects.Subject
import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent

interface OlpEventListener {
    val eventListener: Subject<OnlineLegitimationEvent>
}
